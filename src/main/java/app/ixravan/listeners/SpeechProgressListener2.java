/*
 * Tracks text-to-speech progress for Page_Help. Start sets page.speakOn, error clears it, and done
 * leaves it unchanged. Each event posts a HelpVisibilityUpdater with its own mode (2 for start, 0
 * for error, 1 for done) to the main thread through BackgroundThreads.postToMain.
 * UtteranceProgressListener callbacks may arrive off the UI thread, and views must be changed on
 * it.
 */
package app.ixravan.listeners;

import android.speech.tts.UtteranceProgressListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.net.BackgroundThreads;
import app.ixravan.ixravan.activities.Page_Help;

public final class SpeechProgressListener2 extends UtteranceProgressListener {

    public final Page_Help page;
    public final FrameLayout layout;
    public final ViewGroup container;

    public SpeechProgressListener2(Page_Help page, FrameLayout layout, ViewGroup container) {
        this.page = page;
        this.layout = layout;
        this.container = container;
    }

    @Override
    public void onStart(String s) {
        // Set before posting, so a section opened next sees speech mode on.
        page.speakOn = true;
        BackgroundThreads.postToMain(new HelpVisibilityUpdater(this, layout, container, 2));
    }

    @Override
    public void onError(String s) {
        page.speakOn = false;
        BackgroundThreads.postToMain(new HelpVisibilityUpdater(this, layout, container, 0));
    }

    @Override
    public void onDone(String s) {
        // speakOn stays true after a normal finish, so the next opened section is also read aloud.
        BackgroundThreads.postToMain(new HelpVisibilityUpdater(this, layout, container, 1));
    }
}
