/*
 * onInitialized loads the stored activity's banner, interstitial and rewarded ads in that order.
 * Mode 0 and every other mode run the same three calls.
 */
package app.ixravan.listeners;

// Task that reloads the banner, interstitial and rewarded ads of a menu activity
public final class ScreenRefresher {
    public final int mode;
    public final MenuBaseActivity activity;

    public ScreenRefresher(MenuBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * ConsentDismissListener creates this with mode 0 and hands it to IxravanApp.initMobileAds.
     */
    public final void onInitialized() {
        switch (mode) {
            case 0:
                this.activity.loadBannerAd();
                this.activity.loadInterstitialAd();
                this.activity.loadRewardedAd();
                break;
            default:
                this.activity.loadBannerAd();
                this.activity.loadInterstitialAd();
                this.activity.loadRewardedAd();
                break;
        }
    }
}
