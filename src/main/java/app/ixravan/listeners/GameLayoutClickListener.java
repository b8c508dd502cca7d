/*
 * Closes an overlay on the game page: it plays the click sound, clears the overlay flag, hides the
 * first frame, restores the other two frames to the visibilities the page keeps, and resumes the
 * game timer.
 */
package app.ixravan.listeners;

import android.view.View;
import android.widget.FrameLayout;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;

public final class GameLayoutClickListener implements View.OnClickListener {

    public final Page_Game game;
    public final FrameLayout frame1;
    public final FrameLayout frame2;
    public final FrameLayout frame3;
    public final boolean hideOthers;

    public GameLayoutClickListener(Page_Game game,
                                   FrameLayout frame1, FrameLayout frame2,
                                   FrameLayout frame3, boolean hideOthers) {
        this.game = game;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.frame3 = frame3;
        this.hideOthers = hideOthers;
    }

    @Override
    public final void onClick(View view) {
        IxravanApp.getGameStateValue();
        IxravanApp.getGameStateValue().playClickSound();
        game.overlayShown = false;
        this.frame1.setVisibility(View.GONE);
        // Taking these values from the page keeps any frame that was hidden before the overlay
        // hidden afterwards.
        this.frame2.setVisibility(game.infoVisibility);
        this.frame3.setVisibility(game.actionVisibility);
        // With hideOthers set, play does not continue, but the timer below is resumed in either
        // case.
        if(!this.hideOthers)
            game.continueGame();
        game.gameManager.resumeTimer();
    }
}
