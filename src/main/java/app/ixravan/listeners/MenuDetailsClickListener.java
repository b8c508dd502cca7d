package app.ixravan.listeners;

import android.view.View;
import android.widget.Button;

import app.ixravan.ixravan.IxravanApp;

/**
 * The details page's back button in the main page's hamburger menu: the menu goes back from the
 * details to its scrolling text, the details' play and stop buttons are hidden and the button that
 * opens the details shows again.
 */
public final class MenuDetailsClickListener implements View.OnClickListener {
    public final MenuBaseActivity activity;
    public final Button playButton;
    public final Button stopButton;
    public final Button detailsButton;
    public final int mode;

    public MenuDetailsClickListener(MenuBaseActivity activity, Button playButton, Button stopButton, Button detailsButton, int mode) {
        this.activity = activity;
        this.playButton = playButton;
        this.stopButton = stopButton;
        this.detailsButton = detailsButton;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        IxravanApp.getGameStateValue().playClickSound();
        // The details are showing, so this closes them and stops their speech.
        this.activity.toggleMenuDetails(this.detailsButton);
        this.playButton.setVisibility(View.GONE);
        this.stopButton.setVisibility(View.GONE);
        this.detailsButton.setVisibility(View.VISIBLE);
    }
}
