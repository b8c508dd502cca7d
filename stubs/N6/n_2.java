// Stand-in for gRPC's OkHttpClientTransport (shrunk to N6.n_2); only its class name is used, to
// name a logger.
package N6;

public final class n_2 {
}
