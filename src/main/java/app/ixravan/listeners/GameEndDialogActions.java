/*
 * Each of the three callbacks plays the click sound, dismisses the game screen's popup and clears
 * the reference, then acts. onCreated lowers the level by one and relaunches the game. onBind
 * finishes the activity. onRelease marks a launch as pending and starts the purchase flow with the
 * stored request code.
 */
package app.ixravan.listeners;

import android.view.View;

import app.spans.ViewHelper;
import app.ixravan.data.TaggedDispatcher;
import app.ixravan.game2.GameState;
import app.ixravan.purchase.PurchaseDialogHelper;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;

// Button actions of the popup dialog on the game screen
public final class GameEndDialogActions extends ViewHelper {
    public final Page_Game game;
    public final int requestCode;

    public GameEndDialogActions(Page_Game game, int requestCode) {
        this.game = game;
        this.requestCode = requestCode;
    }

    @Override
    public final void onCreated() {
        MultiTaskHandler gameState = IxravanApp.getGameStateValue();
        gameState.playClickSound();
        Page_Game gameScreen = this.game;
        // The popup must still be set when a callback runs, because it is cleared right after
        // dismissal. Only the first callback for a given popup finds it.
        gameScreen.popupDialog.dismiss();
        gameScreen.popupDialog = null;
        GameState params = gameScreen.gameParams;
        // The level is lowered before launchGame runs; from level 4 this stores 3.
        params.level = params.level - 1;
        gameScreen.launchGame();
    }

    @Override
    public final void onBind(View view) {
        MultiTaskHandler gameState = IxravanApp.getGameStateValue();
        gameState.playClickSound();
        Page_Game gameScreen = this.game;
        gameScreen.popupDialog.dismiss();
        gameScreen.popupDialog = null;
        gameScreen.finish();
    }

    @Override
    public final void onRelease(View view) {
        MultiTaskHandler gameState = IxravanApp.getGameStateValue();
        gameState.playClickSound();
        Page_Game gameScreen = this.game;
        gameScreen.popupDialog.dismiss();
        gameScreen.popupDialog = null;
        // The flag is set before the purchase flow starts, so it is already true whenever the
        // TaggedDispatcher callback created with 27 runs.
        gameScreen.launchPending = true;
        int code = this.requestCode;
        TaggedDispatcher callback = new TaggedDispatcher(this, 27);
        PurchaseDialogHelper.startPurchaseFlow(code, gameScreen, callback);
    }
}
