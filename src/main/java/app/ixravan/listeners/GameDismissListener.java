/*
 * Mode 0 stops text-to-speech and resumes the game timer without checking its state. Any other
 * mode resumes the timer only when one exists and is paused.
 */
package app.ixravan.listeners;

import android.content.DialogInterface;

import app.ixravan.game.GameState2;
import app.ixravan.game.GameTimer;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;

// Listener for dialogs of the game screen that resumes the game timer when they are dismissed
public final class GameDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Page_Game game;

    public GameDismissListener(Page_Game game, int mode) {
        this.mode = mode;
        this.game = game;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0:
                IxravanApp.stopTts();
                // Unlike the other mode, there is no null or paused check here, so gameManager
                // must be set when the dialog closes.
                game.gameManager.resumeTimer();
                break;
            default:
                GameState2 view = game.gameManager;
                GameTimer gameTimer = view.timer;
                // A null timer counts as not paused, so a dismissal before the timer exists does
                // nothing instead of throwing.
                boolean isPaused = gameTimer != null && gameTimer.paused;
                if (isPaused) {
                    view.resumeTimer();
                }
                break;
        }
    }
}
