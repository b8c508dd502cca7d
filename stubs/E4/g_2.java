// Stand-in for UMP's ConsentRequestParameters.Builder (shrunk to E4.g_2).
package E4;

public final class g_2 {
    /** admob app id */
    public String b;
    /** tag for under age of consent */
    public boolean c;

    public g_2(int unused) {
    }
}
