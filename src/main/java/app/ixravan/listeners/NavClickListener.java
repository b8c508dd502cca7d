package app.ixravan.listeners;

import android.view.View;

import app.ixravan.handlers.TaggedHandler;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Deeplink;
import app.ixravan.ixravan.activities.Page_Game;
import app.spans.ViewHelper;

public final class NavClickListener extends ViewHelper {

    public final int type;
    public final Object owner;

    public NavClickListener(Object d, int id) {
        type = id;
        owner = d;
    }

    /**
     * Type 0 expects the TaggedHandler (kind 5) whose data is a Page_Deeplink and closes that page. Any
     * other type expects a Page_Game and resumes its game.
     */
    @Override
    public final void onRelease(View view) {
        IxravanApp.getGameStateValue().playClickSound();
        switch (type) {
            case 0:
                ((Page_Deeplink)((TaggedHandler)owner).data).finish();
                break;
            default:
                ((Page_Game)owner).gameManager.resumeTimer();
                break;
        }
    }
}
