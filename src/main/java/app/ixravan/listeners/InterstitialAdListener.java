/*
 * Receives the interstitial load result. A failure logs the error message to Logcat and analytics.
 * A success stores the ad on the application instance and attaches a mode 0 full-screen callback
 * bound to the menu activity.
 */
package app.ixravan.listeners;

import android.util.Log;

import analytics.Analytics;
import app.ixravan.ixravan.IxravanApp;

public final class InterstitialAdListener extends e3.b_2 {
    public final MenuBaseActivity activity;

    public InterstitialAdListener(MenuBaseActivity context) {
        this.activity = context;
    }

    // Called when the ad fails to load
    @Override
    public final void onAdFailedToLoad(R2.m_2 adError) {
        Log.d("*#*#*AD", "Failed to load the interstitial");
        // Field b of the error supplies the message text used in both analytics calls.
        String message = adError.b;
        Analytics.log(12, "Interstitial AD fails", "LOADERROR: " + message);
        IxravanApp.logContentSelect("INTERSTITIAL", "LOADERROR", message, "ADERROR");
    }

    // Called when the ad is successfully loaded
    @Override
    public final void onAdLoaded(Object obj) {
        e3.a_2 ad = (e3.a_2) obj;
        Log.d("*#*#*AD", "interstitial is loaded");
        IxravanApp app = IxravanApp.instance;
        if (app != null) {
            // The ad is stored only when IxravanApp.instance exists, but the full-screen callback
            // is attached either way.
            app.appStore = ad;
        }
        MenuBaseActivity activity = this.activity;
        ad.setFullScreenContentCallback(new FullScreenAdCallback(activity, 0));
    }
}
