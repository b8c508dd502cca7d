/*
 * Toggles between two complementary view states. Mode 0 shows the secondary button and the
 * container and hides the primary button and the status text; any other mode does the reverse.
 */
package app.ixravan.game;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.net.MainThreadAction;

public final class VisibilitySwitcher implements MainThreadAction {
    public final Button primaryButton;
    public final Button secondaryButton;
    public final FrameLayout container;
    public final TextView statusText;
    public final int mode;


    public VisibilitySwitcher(Button primaryButton, Button secondaryButton, FrameLayout container, TextView statusText, int mode) {
        this.mode = mode;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.container = container;
        this.statusText = statusText;
    }


    @Override
    public final void execute() {
        // Each branch sets all four views, so the result does not depend on their earlier
        // visibility; like any view change, it has to run on the UI thread.
        switch(mode) {
            case 0:
                this.primaryButton.setVisibility(View.GONE);
                this.secondaryButton.setVisibility(View.VISIBLE);
                this.container.setVisibility(View.VISIBLE);
                this.statusText.setVisibility(View.GONE);
                break;
            default:
                this.primaryButton.setVisibility(View.VISIBLE);
                this.secondaryButton.setVisibility(View.GONE);
                this.container.setVisibility(View.GONE);
                this.statusText.setVisibility(View.VISIBLE);
                break;
        }
    }
}
