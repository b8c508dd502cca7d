/*
 * Reacts to a click by playing the click sound, changing which panels of a results dialog are
 * visible, and then passing the game, dialog and round to Page_Game.sendChallenge with the flag
 * true. All six references come from the constructor and never change, so each listener serves one
 * dialog and one round.
 */
package app.ixravan.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import game.GameRound;
import app.spans.PayloadDialog;

// İlk panelleri gizleyip ikinci paneli açar, sonra isteği Page_Game'e iletir.
public final class ShowResultsClickListener implements View.OnClickListener {
    public final PayloadDialog dialog;
    public final Page_Game game;
    public final GameRound data;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final ScrollView scrollView;

    public ShowResultsClickListener(Page_Game game, ScrollView scrollView, LinearLayout firstLayout,
                                    LinearLayout secondLayout, PayloadDialog dialog, GameRound data) {
        this.game = game;
        this.scrollView = scrollView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        IxravanApp.getGameStateValue().playClickSound();
        // The panels change before sendChallenge is called, so the second layout is already
        // visible while the challenge is sent.
        this.scrollView.setVisibility(View.GONE);
        this.firstLayout.setVisibility(8);
        this.secondLayout.setVisibility(0);
        GameRound gameRound = this.data;
        // This listener passes the final argument as true on every call.
        Page_Game.sendChallenge(this.game, this.dialog, gameRound, true);
    }
}
