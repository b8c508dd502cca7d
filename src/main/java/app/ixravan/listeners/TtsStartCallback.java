/*
 * Switches the speech controls into their speaking state on the main thread: the first button is
 * hidden, the second is shown, the frame is made visible and the group is made invisible. Both
 * modes run the same code, and TtsProgressListener posts mode 0 or 1 according to its own mode.
 */
package app.ixravan.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.net.MainThreadAction;

public final class TtsStartCallback implements MainThreadAction {
    public final int mode;

    public final Button firstButton;

    public final ViewGroup group;

    public final FrameLayout frame;

    public final Button secondButton;

    public TtsStartCallback(Button firstButton, Button secondButton, FrameLayout frame, ViewGroup group, int mode) {
        this.mode = mode;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.frame = frame;
        this.group = group;
    }

    @Override
    public final void execute() {
        switch(this.mode) {
            case 0:
                this.firstButton.setVisibility(View.GONE);
                this.secondButton.setVisibility(View.VISIBLE);
                this.frame.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the group's space in the layout, matching what
                // MultiToggleClickListener does when speech is requested.
                this.group.setVisibility(View.INVISIBLE);
                return;
            default:
                this.firstButton.setVisibility(View.GONE);
                this.secondButton.setVisibility(View.VISIBLE);
                this.frame.setVisibility(View.VISIBLE);
                this.group.setVisibility(View.INVISIBLE);
        }

    }
}
