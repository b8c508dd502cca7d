// Stand-in for Google Mobile Ads' ad launcher (the overlay's click-through to a browser or app):
// ads never load here, so there is never an ad to open and nothing is launched.
package app.ixravan.core;

import android.content.Context;

import adoverlay.LaunchReceiver;
import adoverlay.LauncherIntentInfo;

public final class ActionHandler {
    public static boolean launch(Context context, LauncherIntentInfo intentInfo, Object clickTarget, LaunchReceiver receiver) {
        return false;
    }
}
