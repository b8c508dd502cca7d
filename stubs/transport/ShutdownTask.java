// Stand-in for gRPC subchannel's task run when one of its transports shuts down (internal, merged
// kind 19). The subchannel's states are not modelled here: running it does nothing.
package transport;

import io.grpc.Status;

public final class ShutdownTask implements Runnable {
    public final int kind;
    public final Object listener;
    public final Status status;

    public ShutdownTask(int kind, Object listener, Status status) {
        this.kind = kind;
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
    }
}
