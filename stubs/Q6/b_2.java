// Stand-in for the proxy HttpUrl bundled in gRPC's OkHttp transport (shrunk to Q6.b_2); only
// printed.
package Q6;

public final class b_2 {
}
