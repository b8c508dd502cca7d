package app.ixravan.listeners;

import android.view.View;

import actions.DeeplinkAction;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Deeplink;
import app.ixravan.ixravan.activities.Page_Game;
import dialogs.DialogAdapter;

public final class NavClickListener extends DialogAdapter {

    public final int type;
    public final Object owner;

    public NavClickListener(Object d, int id) {
        type = id;
        owner = d;
    }

    /**
     * Type 0 expects a DeeplinkAction whose target is a Page_Deeplink and closes that page. Any
     * other type expects a Page_Game and resumes its game.
     */
    @Override
    public final void onRelease(View view) {
        IxravanApp.getSoundManager().playClickSound();
        switch (type) {
            case 0:
                ((Page_Deeplink)((DeeplinkAction)owner).target).finish();
                break;
            default:
                ((Page_Game)owner).gameManager.resume();
                break;
        }
    }
}
