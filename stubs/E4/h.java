// Stand-in for UMP's ConsentRequestParameters (shrunk to E4.h).
package E4;

public final class h {
    public h(g_2 builder) {
    }
}
