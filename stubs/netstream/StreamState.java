// Stand-in for gRPC OkHttp's client stream transport state (internal): its lock, and the start of
// the stream once its headers are written. No transport here: nothing is sent.
package netstream;

import io.grpc.Metadata;

public class StreamState {
    public final Object lock = new Object();

    public static void writeHeaders(StreamState state, Metadata headers, String path) {
    }
}
