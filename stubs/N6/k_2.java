// Stand-in for gRPC's OkHttpClientStream (shrunk to N6.k_2): E=its sink, whose u writes the
// headers and the payload of a GET request.
package N6;

import io.grpc.Metadata;

public class k_2 extends M6.c_2 {
    public final Sink E = new Sink();

    public static class Sink {
        public void u(Metadata headers, byte[] payload) {
        }
    }
}
