// Stand-in for Google Mobile Ads' AdRequest (shrunk to R2.g_2), built from its builder.
package R2;

public final class g_2 {
    public g_2(Object builder) {
    }
}
