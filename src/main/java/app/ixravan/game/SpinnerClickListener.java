/*
 * Plays the click sound, hides the owner's hint layout and then opens the stored spinner with
 * performClick(). Every mode value takes the same default branch.
 */
package app.ixravan.game;

import android.view.View;
import android.widget.Spinner;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.utils.IxravanSpinner;

public final class SpinnerClickListener implements View.OnClickListener {

    public final int mode;
    public final MainScreen owner;
    public final Spinner spinner;

    public SpinnerClickListener(MainScreen owner, IxravanSpinner spinner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View v) {
        IxravanApp.getGameStateValue().playClickSound();
        owner.hintLayout.setVisibility(View.GONE);
        switch (mode) {
            default: spinner.performClick(); break;
        }
    }
}
