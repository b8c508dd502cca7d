/*
 * Hands text-to-speech progress to BackgroundThreads.postToMain: onDone posts a MultiTaskHandler
 * with code 10 and onError a CallbackDispatcher with code 8. Both are given this listener, whose
 * two public buttons they can reach. onStart does nothing.
 */
package music;

import android.speech.tts.UtteranceProgressListener;
import android.widget.Button;

import app.ixravan.listeners.CallbackDispatcher;
import app.ixravan.listeners.MultiTaskHandler;

import app.net.BackgroundThreads;

public final class SpeechProgressListener extends UtteranceProgressListener {
    public final Button firstButton;
    public final Button secondButton;

    public SpeechProgressListener(Button button, Button button2) {
        this.firstButton = button;
        this.secondButton = button2;
    }

    @Override
    public final void onDone(String str) {
        BackgroundThreads.postToMain(new MultiTaskHandler(this, 10));
    }

    @Override
    public final void onError(String str) {
        BackgroundThreads.postToMain(new CallbackDispatcher(this, 8));
    }

    @Override
    public final void onStart(String str) {
    }
}
