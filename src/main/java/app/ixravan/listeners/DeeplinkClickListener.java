/*
 * On release, plays the shared click sound and then finishes the given Page_Deeplink activity;
 * onRelease does not read the stored type.
 */
package app.ixravan.listeners;

import android.view.View;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Deeplink;
import app.spans.ViewHelper;

public final class DeeplinkClickListener extends ViewHelper {

    public final int type;
    public final Page_Deeplink deeplink;

    public DeeplinkClickListener(Page_Deeplink d, int id) {
        type = id;
        deeplink = d;
    }

    @Override
    public final void onRelease(View view) {
        IxravanApp.getGameStateValue().playClickSound();
        deeplink.finish();
    }
}
