package tasks;

import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.SpeechProgressListener;
import app.spans.RateUpdateCallback;

/**
 * The hamburger menu's speech-rate bar moved: the sample text held in the play button's tag is
 * read again from its start at the new rate, with the menu's play/stop views showing progress.
 */
public final class SpeechRateChangeHandler implements RateUpdateCallback {
    public final MenuBaseActivity activity;
    public final Button playButton;
    public final Button stopButton;
    public final FrameLayout progressBox;
    public final TextView label;
    public final int mode;

    public SpeechRateChangeHandler(MenuBaseActivity activity, Button playButton, Button stopButton,
                                   FrameLayout progressBox, TextView label, int mode) {
        this.activity = activity;
        this.playButton = playButton;
        this.stopButton = stopButton;
        this.progressBox = progressBox;
        this.label = label;
        this.mode = mode;
    }

    @Override
    public final void onRateUpdated() {
        Log.d("*#*#*SPEECH", "menu rate is updated");
        IxravanApp.stopTts();
        Object tag = this.playButton.getTag();
        String text = tag == null ? null : tag.toString();
        if (text == null || text.length() < 1) {
            return;
        }
        // Same views as the play button's ActionClickListener: play hidden, stop and progress shown.
        this.playButton.setVisibility(8);
        this.stopButton.setVisibility(0);
        this.progressBox.setVisibility(0);
        this.label.setVisibility(8);
        IxravanApp.speak(text, null, new SpeechProgressListener(this.playButton, this.stopButton,
                this.progressBox, this.label, this.mode));
    }
}
