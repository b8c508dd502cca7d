/*
 * Both modes bump the picture counters for the game label, set firstLaunch, make the button
 * unclickable, log analytics and call playLevel. Replay keeps the current level and plays the
 * click sound. Next plays its own sound only when sound is enabled, and advances only while the
 * next level is below the maximum, posting the saved selection to the network thread first.
 */
package app.ixravan.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;

import app.game.Backgrounds;
import app.spans.SoundCompletionListener;
import analytics.Analytics;
import app.ixravan.game2.SelectionSaveTask;
import app.net.BackgroundThreads;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;

// This class listens for button clicks related to replaying or advancing in game levels
public final class ReplayNextClickListener implements View.OnClickListener {
    public final int mode;
    public final Page_Game game;
    public final Button button;

    public ReplayNextClickListener(Page_Game game, Button button, int index) {
        this.mode = index;
        this.game = game;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:  // First case - Replay
                MultiTaskHandler mp3 = IxravanApp.getGameStateValue();
                mp3.playClickSound();
                Page_Game view5 = game;
                Backgrounds.incrementPictureCounters(view5.gameParams.gameLabel);
                // Nothing in this listener makes the button clickable again, so repeated taps are
                // ignored from here on.
                button.setClickable(false);
                view5.firstLaunch = true;
                Analytics.log(7, "Replay", "Game " + view5.gameParams.gameLabel + ":" + view5.gameParams.level);
                view5.playLevel(null);
                break;
            default:  // Second case - Next
                MultiTaskHandler mp = IxravanApp.getGameStateValue();
                if (IxravanApp.isSoundEnabled()) {
                    // A new MediaPlayer is created on each click from the game state's target cast
                    // to MenuBaseActivity, with mode 2 of SoundCompletionListener attached for
                    // completion.
                    MediaPlayer player = MediaPlayer.create((MenuBaseActivity) mp.target, 2131820558);
                    player.setOnCompletionListener(new SoundCompletionListener(2));
                    player.start();
                }
                Page_Game view = game;
                Backgrounds.incrementPictureCounters(view.gameParams.gameLabel);
                view.firstLaunch = true;
                button.setClickable(false);
                // At level 3 with a maximum of 10, level2 is 4, which is saved and played. At
                // level 9, level2 is 10, which is not below 10, so no level is played and the
                // button stays unclickable.
                int level2 = view.gameParams.level.intValue() + 1;
                Analytics.log(7, "Next Level", "Game " + view.gameParams.gameLabel + ":" + level2);
                if (level2 < view.gameParams.getMaxLevel().intValue()) {
                    // The save is posted before the in-memory level changes, and both use the same
                    // level2 value.
                    BackgroundThreads.postToNetwork(new SelectionSaveTask(level2, false, 2));
                    view.gameParams.level = level2;
                    view.playLevel(null);
                }
                break;
        }
        
    }
}
