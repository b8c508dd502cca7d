// Stand-in for gRPC subchannel's tasks run when a transport is ready (kind 0) or terminated (kind 1)
// (internal). The subchannel's states are not modelled here: running one does nothing.
package transport;

public final class StateTask implements Runnable {
    public final Object listener;
    public final int kind;

    public StateTask(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
