// Stand-in for Google Mobile Ads' internal utility (shrunk to app.ads.internal.T_2): opening an ad
// link does nothing.
package app.ads.internal;

import android.content.Context;

import c3.N_2;

public final class T_2 {
    public static final N_2 l = new N_2();

    public static void j(Context context, String adUnitId, String url) {
    }
}
