/*
 * Restarts speech on the game page after a speech rate change: it logs the update and calls
 * Page_Game.speakWords with the stored word list, list view, buttons, frame and text view. The two
 * switch branches do the same work, so any type gives the same result.
 */
package app.ixravan.listeners;

import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import app.spans.RateUpdateCallback;

import java.util.List;

public final class GameRateUpdater implements RateUpdateCallback {

    public final int type;
    public final Page_Game game;
    public final List words;
    public final ListView listView;
    public final Button button;
    public final Button button2;
    public final FrameLayout frame;
    public final TextView text;

    /**
     * Arguments come in the same order as in GameOptionsClickListener's constructor, so both
     * objects can be built from the same set of views.
     */
    public GameRateUpdater(int id, Button button, Button button2,
                           FrameLayout frame, ListView lv, TextView textView,
                           Page_Game game, List words) {
        type = id;
        this.game = game;
        this.words = words;
        this.listView = lv;
        this.button = button;
        this.button2 = button2;
        this.frame = frame;
        this.text = textView;
    }

    @Override
    public final void onRateUpdated() {
        switch(type) {
            case 0:
                Log.d("*#*#*SPEECH", "rate is updated");

                IxravanApp.getGameStateValue();

                // speakWords takes the list first and the list view before the buttons, which is
                // not the constructor's order.
                game.speakWords(
                        words, listView, button, button2, frame, text);
                break;
            default:
                Log.d("*#*#*SPEECH", "rate is updated");

                IxravanApp.getGameStateValue();

                game.speakWords(
                        words, listView, button, button2, frame, text);
                break;
        }
    }
}
