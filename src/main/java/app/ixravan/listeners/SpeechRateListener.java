/*
 * Called back when the speech rate changes. It stops the current speech and speaks the stored text
 * again with a new progress listener over the same buttons, container and label. The text and
 * views are fixed at construction, so every rate change restarts the same passage.
 */
package app.ixravan.listeners;

import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import app.spans.RateUpdateCallback;

// TTS hızı değiştiğinde metni baştan yeniden okur.
public final class SpeechRateListener implements RateUpdateCallback {
    public final FrameLayout container;
    public final Button firstButton;
    public final TextView label;
    public final Button secondButton;
    public final String text;
    public final Page_Game page;

    public SpeechRateListener(Button firstButton, Button secondButton,
                              FrameLayout container, TextView label, Page_Game page, String text) {
        this.page = page;
        this.text = text;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.container = container;
        this.label = label;
    }

    @Override
    public void onRateUpdated() {
        int i = Page_Game.zeroValue;
        this.page.getClass();
        Log.d("*#*#*SPEECH", "rate is updated");
        // Stops the running utterance before the new one is handed to speak.
        IxravanApp.stopTts();
        SpeechProgressListener speechProgressListener = new SpeechProgressListener(this.firstButton, this.secondButton,
                this.container, this.label, 3);
        IxravanApp.speak(this.text, null, speechProgressListener);
    }
}
