/*
 * Dispatches three game page menu clicks by mode, each of which plays the click sound first. Mode
 * 0 shows the card history, mode 1 logs an analytics event and shows challenge results, and any
 * other mode prepares dialogs and starts play again through menuPlay.
 */
package app.ixravan.listeners;

import android.content.SharedPreferences;
import android.view.View;

import analytics.Analytics;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import settings.SettingsHelper;

import org.json.JSONObject;

public final class GameMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final Page_Game game;

    public GameMenuClickListener(Page_Game game, int mode) {
        this.mode = mode;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                IxravanApp.getGameStateValue().playClickSound();
                // The flag is set before showCardHistory runs, so the page already sees the score
                // list as shown.
                this.game.scoreListShown = true;
                this.game.showCardHistory();
                break;
            case 1: // challenge results
                IxravanApp.getGameStateValue().playClickSound();
                Page_Game page_Game = this.game;
                JSONObject result = page_Game.challengeResult;
                Analytics.logEvent(7, "Challenge", "Show challenge results");
                // Builds a new presenter on each click from the page's current challengeResult.
                new ChallengeResultsPresenter(page_Game).showChallengeResults(result);
                break;
            default: // seçili oyunu (çevrimdışı değilse) unutup yeniden oynatır
                IxravanApp.getGameStateValue().playClickSound();
                // prepareDialogs runs before the preference is touched and before menuPlay.
                this.game.prepareDialogs();
                // When not offline, the saved game selection is removed. commit writes
                // synchronously, so the key is already gone when menuPlay runs.
                if (!SettingsHelper.isOffline()) {
                    SharedPreferences.Editor edit = IxravanApp.getPrefs().edit();
                    edit.remove("app.ixravan.ixravan.settings.selectedgame");
                    edit.commit();
                }
                this.game.menuPlay(view);
                break;
        }
    }
}
