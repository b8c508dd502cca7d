// Stand-in for the app's Google Mobile Ads loading wrapper (the ad SDK is not available): an ad
// never loads, so the handler is told at once that none is available.
package adloader;

import android.app.Activity;

import handlers.PageHandler;

public final class AdLoader {
    private AdLoader() {
    }

    public static void load(int adKind, Activity activity, PageHandler handler) {
        handler.onAdFailedToLoad();
    }
}
