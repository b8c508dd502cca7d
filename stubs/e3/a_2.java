// Stand-in for Google Mobile Ads' InterstitialAd (shrunk to e3.a_2): a load always fails, and the
// failure reaches the callback on the main thread.
package e3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class a_2 {
    public static void load(Context context, String adUnitId, R2.g_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new R2.m_2(3, "No ad: ads are not part of this build.")));
    }

    public abstract void setFullScreenContentCallback(R2.l_2 callback);

    public abstract void show(Activity activity);
}
