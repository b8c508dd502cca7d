/*
 * Handles full-screen ad events for the owner activity: kind 0 is the interstitial path and any
 * other kind the rewarded path, as the log messages show. When an ad is shown, the matching ad
 * reference on IxravanApp is cleared and a fresh load is started on the owner. A show failure is
 * reported both to Analytics and to IxravanApp.logContentSelect. Dismissal of either ad type sends
 * a restart command to Service_Music.
 */
package app.ixravan.listeners;

import android.content.Intent;
import android.util.Log;

import analytics.Analytics;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Service_Music;

public final class FullScreenAdCallback extends R2.l_2 {

    public final MenuBaseActivity owner;
    /**
     * 0 means interstitial, any other value rewarded; RewardedAdListener passes 1.
     */
    public final int kind;

    public FullScreenAdCallback(MenuBaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void d() {
        switch (kind) {
            case 0: {
                // Called when fullscreen content is shown.
                Log.d("*#*#*BASE", "Interstitial ad is shown");
                IxravanApp ixravanApp = IxravanApp.instance;
                // When the app instance is null the clearing is skipped, but the next load below
                // still starts.
                if (ixravanApp != null)
                    ixravanApp.appStore = null;
                // Starts fetching the next interstitial as soon as this one appears.
                owner.loadInterstitialAd();
                break;
            }
            default: {
                Log.d("*#*#*BASE", "Rewarded ad is shown");
                IxravanApp ixravanApp = IxravanApp.instance;
                // Clears the rewarded ad that RewardedAdListener stored in configHolder, then
                // requests the next one.
                if (ixravanApp != null)
                    ixravanApp.configHolder = null;
                owner.loadRewardedAd();
            }
        }
    }

    @Override
    public void b(R2.a_2 adError) {
        switch (kind) {
            case 0: {
                Log.d("*#*#*BASE", "Failed to show interstitial ad");
                // The error's b field is the message text used in both failure logs.
                String message = adError.b;
                Analytics.log(12, "Interstitial AD fails", "ADERROR: " + message);
                IxravanApp.logContentSelect("INTERSTITIAL", "SHOWERROR", message, "ADERROR");
                break;
            }
            default: {
                Log.d("*#*#*BASE", "Failed to show rewarded ad");
                String message = adError.b;
                Analytics.log(12, "Rewarded AD fails", "ADERROR: " + message);
                IxravanApp.logContentSelect("REWARDED", "SHOWERROR", message, "ADERROR");
            }
        }
    }

    @Override
    public void a() {
        switch (kind) {
            case 0: {
                Log.d("*#*#*BASE", "Interstitial ad is dismissed");
                // Both ad types restart music the same way: an Intent to Service_Music carrying
                // the command extra "restart".
                Intent intent0 = new Intent(owner, Service_Music.class);
                intent0.putExtra("app.ixravan.ixravan.music.command", "restart");
                owner.startService(intent0);
                break;
            }
            default: {
                Log.d("*#*#*BASE", "Rewarded ad is dismissed");
                Intent intent1 = new Intent(owner, Service_Music.class);
                intent1.putExtra("app.ixravan.ixravan.music.command", "restart");
                owner.startService(intent1);
            }
        }
    }

    @Override
    public void c() {
        // Impression events are only logged, for either kind.
        switch (kind) {
            case 0: {
                Log.d("*#*#*BASE", "Interstitial ad impression");
                break;
            }
            default: {
                Log.d("*#*#*BASE", "Rewarded ad impression");
            }
        }
    }
}
