/*
 * Toggles spoken playback of a multi page's info text. Mode 0 stops speech and restores the idle
 * controls. Mode 1 marks the page as speaking, shows the frame over the hidden group and hands the
 * text to IxravanApp.speak with a TtsProgressListener that resets the controls when speech ends.
 */
package app.ixravan.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Multi;

public final class MultiToggleClickListener implements View.OnClickListener {
    public final int mode;

    public final Button firstButton;

    public final ViewGroup group;

    public final FrameLayout frame;

    public final Page_Multi multiPage;

    public final Button secondButton;

    /**
     * Both constructors take the same types in a different order, and the order alone picks mode 0
     * here and mode 1 below.
     */
    public MultiToggleClickListener(Page_Multi multiPage, Button firstButton, Button secondButton, FrameLayout frame, ViewGroup group) {
        this.mode = 0;
        this.multiPage = multiPage;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.frame = frame;
        this.group = group;
    }

    public MultiToggleClickListener(Page_Multi multiPage, FrameLayout frame, ViewGroup group, Button firstButton, Button secondButton) {
        this.mode = 1;
        this.multiPage = multiPage;
        this.frame = frame;
        this.group = group;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0: {
                Page_Multi page = this.multiPage;
                IxravanApp.stopTts();
                page.speakState = false;
                this.firstButton.setVisibility(View.VISIBLE);
                this.secondButton.setVisibility(View.GONE);
                // These four visibility settings match the reset done by TtsSetupCallback and
                // TtsUiResetCallback.
                this.frame.setVisibility(View.GONE);
                this.group.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                Page_Multi page = this.multiPage;
                page.speakState = true;
                FrameLayout frame = this.frame;
                frame.setVisibility(View.VISIBLE);
                ViewGroup group = this.group;
                // INVISIBLE rather than GONE keeps the group's space in the layout while the frame
                // is shown.
                group.setVisibility(View.INVISIBLE);
                String text = page.infoText;
                if(text != null && text.length() > 0) {
                    // Every literal "(_)" is removed before speaking, so "a(_)b" becomes "ab". The
                    // emptiness check runs on the text before this removal.
                    text = page.infoText.replaceAll("\\(\\_\\)", "");
                    TtsProgressListener listener = new TtsProgressListener(page, this.firstButton, this.secondButton, frame, group, 1);
                    IxravanApp.speak(text, null, listener);
                } else {
                    // With nothing to speak, the flag and the views are put back at once, because
                    // no progress callback will arrive to undo them.
                    page.speakState = false;
                    frame.setVisibility(View.GONE);
                    group.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
