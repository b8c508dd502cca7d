// Stand-in for the R8 helper (shrunk to r0.a_2) that names gRPC OkHttpFrameLogger's Direction from
// its unboxed number (1 INBOUND, 2 OUTBOUND).
package r0;

public final class a_2 {
    public static String r(int direction) {
        return direction == 1 ? "INBOUND" : direction == 2 ? "OUTBOUND" : "null";
    }
}
