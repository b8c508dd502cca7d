/*
 * Receives rewarded ad load results. A loaded ad is stored in IxravanApp.configHolder and given a
 * FullScreenAdCallback of kind 1, which clears that reference when the ad is shown and starts the
 * next load. A load failure is logged to Analytics and to logContentSelect.
 */
package app.ixravan.listeners;

import analytics.Analytics;
import app.ixravan.ixravan.IxravanApp;

public final class RewardedAdListener extends m3.d_2 {

    public final MenuBaseActivity owner;

    public RewardedAdListener(MenuBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Object rewardedAd) {
        // Keep the loaded ad on the app object.
        m3.c_2 ad = (m3.c_2) rewardedAd;
        IxravanApp ixravanApp = IxravanApp.instance;
        if (ixravanApp != null)
            ixravanApp.configHolder = ad;
        // The callback is attached even when the app instance is null and the ad was not stored.
        ad.setFullScreenContentCallback(new FullScreenAdCallback(owner, 1));
    }

    @Override
    public void onAdFailedToLoad(R2.m_2 ae) {
        // The error's b field supplies the message for both logs.
        String message = ae.b;
        Analytics.log(12, "Rewarded AD fails", "LOADERROR: " + message);
        IxravanApp.logContentSelect("REWARDED", "LOADERROR", message, "ADERROR");
    }
}
