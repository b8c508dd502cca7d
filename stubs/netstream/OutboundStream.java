// Stand-in for gRPC's OkHttpClientStream (shrunk to N6.k_2; named netstream.OutboundStream here):
// its method, whether it is sent as a GET, its transport state, and E=its sink, whose u writes the
// headers and the payload of a GET request.
package netstream;

import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

public class OutboundStream extends M6.c_2 {
    public final Sink E = new Sink();
    public MethodDescriptor method;
    public boolean useGet;
    public final StreamState state = new StreamState();

    public static class Sink {
        public void u(Metadata headers, byte[] payload) {
        }
    }
}
