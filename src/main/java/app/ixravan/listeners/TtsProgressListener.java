/*
 * Reacts to a speech engine's progress for a multi page. The engine can report on a thread other
 * than the main one, so each event posts a MainThreadAction that changes the views: start switches
 * to the speaking controls, and done or error restores the idle controls. The mode picks which
 * callback class handles done and error, and the page's speakState is cleared after posting.
 */
package app.ixravan.listeners;

import android.speech.tts.UtteranceProgressListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.net.BackgroundThreads;
import app.ixravan.ixravan.activities.Page_Multi;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final int mode;

    public final Button firstButton;

    public final ViewGroup group;

    public final FrameLayout frame;

    public final Page_Multi multi;

    public final Button secondButton;

    /**
     * The stored views are handed to TtsStartCallback on start, whereas TtsUiResetCallback and
     * TtsSetupCallback look their views up on the page by id.
     */
    public TtsProgressListener(Page_Multi multi, Button firstButton, Button secondButton, FrameLayout frame, ViewGroup group, int mode) {
        super();
        this.mode = mode;
        this.multi = multi;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.frame = frame;
        this.group = group;
    }

    @Override
    public final void onDone(String str) {
        switch(this.mode) {
            case 0:
                BackgroundThreads.postToMain(new TtsUiResetCallback(this, 0));
                this.multi.speakState = false;
                return;
            default:
                BackgroundThreads.postToMain(new TtsSetupCallback(this, 1));
                // speakState is set on the callback thread right after posting, so it can change
                // before the posted view reset runs.
                this.multi.speakState = false;
        }

    }

    @Override
    public final void onError(String str) {
        switch(this.mode) {
            case 0:
                BackgroundThreads.postToMain(new TtsUiResetCallback(this, 1));
                this.multi.speakState = false;
                return;
            default:
                BackgroundThreads.postToMain(new TtsSetupCallback(this, 0));
                this.multi.speakState = false;
        }

    }

    @Override
    public final void onStart(String str) {
        switch(this.mode) {
            case 0:
                BackgroundThreads.postToMain(new TtsStartCallback(this.firstButton, this.secondButton, this.frame, this.group, 0));
                return;
            default:
                BackgroundThreads.postToMain(new TtsStartCallback(this.firstButton, this.secondButton, this.frame, this.group, 1));
        }

    }
}
