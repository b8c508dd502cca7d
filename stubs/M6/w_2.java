// Stand-in for gRPC ClientCallImpl's messages and headers runnables (shrunk to M6.w_2): holds the
// listener and what it reports, for the call executor.
package M6;

import io.grpc.Metadata;

public final class w_2 implements Runnable {
    public final Object a;
    public final Object b;

    public w_2(Object listener, h2 messages) {
        this.a = listener;
        this.b = messages;
    }

    public w_2(Object listener, Metadata headers) {
        this.a = listener;
        this.b = headers;
    }

    @Override
    public void run() {
    }
}
