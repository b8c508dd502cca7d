/*
 * Routes clicks on the game page: type 0 asks Page_Game to show more info, and every other type
 * plays the click sound, steps the automatic delay by one second and redisplays it.
 */
package app.ixravan.listeners;

import android.view.View;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;

public final class GameActionClickListener implements View.OnClickListener {

    public final int type;
    public final Page_Game game;

    public GameActionClickListener(Page_Game g, int id) {
        type = id;
        game = g;
    }

    @Override
    public final void onClick(View clickedView) {
        switch(type) {
            case 0:
                game.onClickShowMoreInfo(clickedView);
                break;
            case 1: {
                IxravanApp.getGameStateValue().playClickSound();
                // one more second per click, back to zero past five seconds
                long delay = IxravanApp.autoDelaySuccess + 1000L;
                // From 5000 the next click gives 6000, which fails the check and resets to 0, so
                // the values cycle 0, 1000, 2000, 3000, 4000, 5000, 0.
                IxravanApp.setAutoDelay(delay <= 5000L ? delay : 0L, true, true);
                game.showAutoDelay();
                break;
            }
            default: {
                IxravanApp.getGameStateValue().playClickSound();
                long delay = IxravanApp.autoDelaySuccess + 1000L;
                IxravanApp.setAutoDelay(delay <= 5000L ? delay : 0L, true, true);
                game.showAutoDelay();
                break;
            }
        }
    }
}
