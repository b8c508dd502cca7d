// Stand-in for Google Mobile Ads' FullScreenContentCallback (shrunk to R2.l_2): every callback
// does nothing unless overridden.
package R2;

public abstract class l_2 {
    /** onAdDismissedFullScreenContent */
    public void a() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void b(a_2 adError) {
    }

    /** onAdImpression */
    public void c() {
    }

    /** onAdShowedFullScreenContent */
    public void d() {
    }
}
