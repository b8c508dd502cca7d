// Stand-in for the OkHttp framed protocol's ErrorCode inside gRPC (shrunk to P6.a_2); only
// printed.
package P6;

public final class a_2 {
}
