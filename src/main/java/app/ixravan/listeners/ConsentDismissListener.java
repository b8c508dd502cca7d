/*
 * Handles the closing of the ad consent form. It logs any form error, then starts the mobile ads
 * SDK if the consent info allows ad requests. Without a tour it recreates the menu activity; with
 * one it loads the menu content and starts the tour only while the stored tour flag is still
 * false.
 */
package app.ixravan.listeners;

import android.content.SharedPreferences;
import android.util.Log;

import app.ixravan.ixravan.IxravanApp;

import com.google.android.gms.internal.consent_sdk.zzj;

// Listener for handling the dismissal of the consent form for ads
public final class ConsentDismissListener implements E4.b_2 {
    public final MenuBaseActivity activity;
    public final zzj consentInfo;
    public final boolean showTour;

    public ConsentDismissListener(MenuBaseActivity activity, zzj consentInfo, boolean showTour) {
        this.activity = activity;
        this.consentInfo = consentInfo;
        this.showTour = showTour;
    }

    @Override
    public final void a(E4.i formError) {
        // A clean dismissal passes a null formError, so only the error log is skipped and the rest
        // runs the same way.
        if (formError != null) {
            String c = "*#*#*GDPR";
            Log.e(c, "Consent load error: " + formError.a + ":" + formError.b);
        }
        Log.d("*#*#*GDPR", "consent form is dismissed");
        SharedPreferences prefs;
        if (this.consentInfo.canRequestAds()) {
            // A mode 0 ScreenRefresher is handed to the SDK start-up, and its onInitialized loads
            // the banner, interstitial and rewarded ads of this activity.
            IxravanApp.initMobileAds(new ScreenRefresher(activity, 0));
        }
        if (!this.showTour) {
            // This path returns before preferences are read, so the tour flag is checked only when
            // showTour is true.
            this.activity.recreate();
            return;
        }
        prefs = IxravanApp.getPrefs();
        boolean tourStatus = prefs.getBoolean("app.ixravan.ixravan.tourstatus", false);
        activity.loadContent();
        if (!tourStatus) {
            activity.startTour();
        }
    }
}
