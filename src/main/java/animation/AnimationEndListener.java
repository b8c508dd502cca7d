package animation;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.listeners.TtsProgressListener;
import app.spans.RateUpdateCallback;

/**
 * The speech-rate bar's callback on the multiplayer page (kind 2): while the instructions are
 * being read, a new rate stops the reading and starts it again at that rate, with the same views
 * and progress listener as the speak button.
 */
public final class AnimationEndListener implements RateUpdateCallback {
    public final Page_Multi page;
    public final Button speakButton;
    public final Button stopButton;
    public final FrameLayout frame;
    public final ViewGroup box;
    public final int kind;

    public AnimationEndListener(Page_Multi page, Button speakButton, Button stopButton, FrameLayout frame, ViewGroup box, int kind) {
        this.page = page;
        this.speakButton = speakButton;
        this.stopButton = stopButton;
        this.frame = frame;
        this.box = box;
        this.kind = kind;
    }

    @Override
    public void onRateUpdated() {
        if (!page.speakState) {
            return;
        }
        IxravanApp.stopTts();
        String text = page.infoText;
        if (text != null && text.length() > 0) {
            text = text.replaceAll("\\(\\_\\)", "");
            IxravanApp.speak(text, null, new TtsProgressListener(page, speakButton, stopButton, frame, box, 1));
        }
    }
}
