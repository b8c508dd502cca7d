// Stand-in for gRPC subchannel's task that records whether a transport is in use (internal). The
// subchannel's in-use state is not modelled here: running it does nothing.
package transport;

public final class CloseTask implements Runnable {
    public final TransportCore subchannel;
    public final Stream transport;
    public final boolean inUse;

    public CloseTask(TransportCore subchannel, Stream transport, boolean inUse) {
        this.subchannel = subchannel;
        this.transport = transport;
        this.inUse = inUse;
    }

    @Override
    public void run() {
    }
}
