package app.ixravan.listeners;

import android.view.View;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Deeplink;
import dialogs.DialogAdapter;

public final class DeeplinkClickListener extends DialogAdapter {

    public final int type;
    public final Page_Deeplink deeplink;

    public DeeplinkClickListener(Page_Deeplink d, int id) {
        type = id;
        deeplink = d;
    }

    @Override
    public final void onRelease(View view) {
        IxravanApp.getSoundManager().playClickSound();
        deeplink.finishActivity(0);
    }
}
