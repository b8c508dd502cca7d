package app.ixravan.listeners;

import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.version.ComponentHandler;
import app.ixravan.data.ResultsHolder;
import app.ixravan.data.TaggedDispatcher;
import app.ixravan.game.VisibilitySwitcher;
import app.net.BackgroundThreads;
import app.ixravan.shared.TypedHolder;
import app.ixravan.signin.SignInPrefsManager;
import app.ixravan.work.ApiCallbackHandler;

/**
 * Text-to-speech progress callbacks, with the mode choosing what each callback does. Most modes
 * post their work to the main thread; mode 2 posts the view changes itself.
 */
public final class SpeechProgressListener extends UtteranceProgressListener {
    public final int mode;
    public final FrameLayout progressLayout;
    public final TextView statusText;
    public final Button primaryButton;
    public final Button secondaryButton;

    public SpeechProgressListener(Button primaryButton, Button secondaryButton, FrameLayout progressLayout, TextView textView, int mode) {
        this.mode = mode;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressLayout = progressLayout;
        this.statusText = textView;
    }

    /**
     * This constructor always uses mode 4. Mode 2 and the default branch need the five-argument
     * form to choose their mode.
     */
    public SpeechProgressListener(Button button, Button button2, FrameLayout frameLayout, TextView textView) {
        this.mode = 4;
        this.progressLayout = frameLayout;
        this.statusText = textView;
        this.primaryButton = button;
        this.secondaryButton = button2;
    }

    @Override
    public final void onDone(String utteranceId) {
        switch (mode) {
            case 0:  // Case 0: Handles done signal
                // Non-view modes hand this listener, together with a numeric code, to a holder
                // that is posted to the main thread.
                BackgroundThreads.postToMain(new ResultsHolder(this, 24));
                break;
            case 1:  // Case 1: Another done case with TypedHolder
                BackgroundThreads.postToMain(new TypedHolder(this, 24));
                break;
            case 2:  // Case 2: Done case, adjusting view visibility
                // When speech ends, with or without error, this restores the idle state: primary
                // button and status shown, secondary button and progress hidden. onStart does the
                // reverse.
                BackgroundThreads.postToMain(() -> {
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                });
                break;
            case 3:  // Case 3: Another done case with ComponentHandler
                BackgroundThreads.postToMain(new ComponentHandler(this, 22));
                break;
            case 4:  // Case 4: Another done case with ResultsHolder
                BackgroundThreads.postToMain(new ResultsHolder(this, 29));
                break;
            default:  // Default: Another done case
                // The default branch tells the switcher which event happened: 0 for start, 1 for
                // error, 2 for done.
                BackgroundThreads.postToMain(new VisibilitySwitcher(primaryButton, secondaryButton, progressLayout, statusText, 2));
                break;
        }
    }

    @Override
    public final void onError(String utteranceId) {
        switch (mode) {
            case 0:  // Case 0: Handles error scenario
                // Modes 0 and 4 post the same holder type on error but with different codes, 22
                // and 27.
                BackgroundThreads.postToMain(new SignInPrefsManager(this, 22));
                break;
            case 1:  // Case 1: Another error handling scenario
                BackgroundThreads.postToMain(new ApiCallbackHandler(this, 22));
                break;
            case 2:  // Case 2: Error case with view adjustments
                BackgroundThreads.postToMain(() -> {
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                });
                break;
            case 3:  // Case 3: Another error case with TaggedDispatcher
                BackgroundThreads.postToMain(new TaggedDispatcher(this, 26));
                break;
            case 4:  // Case 4: Another error scenario
                BackgroundThreads.postToMain(new SignInPrefsManager(this, 27));
                break;
            default:  // Default: Another error case
                BackgroundThreads.postToMain(new VisibilitySwitcher(primaryButton, secondaryButton, progressLayout, statusText, 1));
                break;
        }
    }

    @Override
    public final void onStart(String utteranceId) {
        switch (mode) {
            case 0:
            // Only mode 2 and the default branch react to the start of speech.
            case 1:  // Both Case 0 and 1: No actions on start for these cases
                break;
            case 2:  // Case 2: Handles start signal with view changes
                BackgroundThreads.postToMain(() -> {
                    primaryButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                });
                break;
            case 3:
            case 4:  // Cases 3 and 4: No actions on start for these cases
                break;
            default:
                BackgroundThreads.postToMain(new VisibilitySwitcher(primaryButton, secondaryButton, progressLayout, statusText, 0));
                break;
        }
    }

    private void handleStart(String utteranceId) {
    }

    private void handleEnd(String utteranceId) {
    }

    private void handleError(String utteranceId) {
    }

    private void handleDone(String utteranceId) {
    }

}
