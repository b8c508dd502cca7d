// Stand-in for Google Mobile Ads' AdView (shrunk to R2.i): a banner that never loads an ad, so it
// stays empty.
package R2;

import android.content.Context;

public final class i extends k_2 {
    public i(Context context) {
        super(context);
    }

    public void setAdSize(h adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** loadAd: no ad ever arrives. */
    public void b(g_2 request) {
    }
}
