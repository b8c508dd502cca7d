// Stand-in for Google Mobile Ads' AdSize (shrunk to R2.h).
package R2;

public final class h {
    /** BANNER */
    public static final h h = new h();

    private h() {
    }
}
