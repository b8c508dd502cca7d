package app.ixravan.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;

/**
 * The music dialog's "loop list" button, the counterpart of the loop-song button's
 * ActionClickListener (mode 2): speech stops, the timer views go back to their idle state (sound
 * button and timer text shown, next button and timer box hidden), and the loop-song button and the
 * now-playing text return in place of this button.
 */
public final class MusicLoopClickListener implements View.OnClickListener {
    public final Button soundButton;
    public final Button nextButton;
    public final FrameLayout timerBox;
    public final TextView timerText;
    public final Button loopSongButton;
    public final TextView nowPlayingText;
    public final Button loopListButton;

    public MusicLoopClickListener(Button soundButton, Button nextButton, FrameLayout timerBox, TextView timerText,
                                  Button loopSongButton, TextView nowPlayingText, Button loopListButton) {
        this.soundButton = soundButton;
        this.nextButton = nextButton;
        this.timerBox = timerBox;
        this.timerText = timerText;
        this.loopSongButton = loopSongButton;
        this.nowPlayingText = nowPlayingText;
        this.loopListButton = loopListButton;
    }

    @Override
    public final void onClick(View view) {
        IxravanApp.getGameStateValue().playClickSound();
        IxravanApp.stopTts();
        this.soundButton.setVisibility(View.VISIBLE);
        this.nextButton.setVisibility(View.GONE);
        this.timerBox.setVisibility(View.GONE);
        this.timerText.setVisibility(View.VISIBLE);
        this.loopListButton.setVisibility(View.GONE);
        this.loopSongButton.setVisibility(View.VISIBLE);
        this.nowPlayingText.setVisibility(View.VISIBLE);
    }
}
