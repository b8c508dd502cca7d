// Stand-in for gRPC ClientCallImpl's close runnable (shrunk to M6.v_2): holds the listener, the
// status and the trailers for the call executor.
package M6;

import io.grpc.Metadata;
import io.grpc.Status;

public final class v_2 implements Runnable {
    public final Object a;
    public final Status b;
    public final Metadata c;

    public v_2(Object listener, Status status, Metadata trailers) {
        this.a = listener;
        this.b = status;
        this.c = trailers;
    }

    @Override
    public void run() {
    }
}
