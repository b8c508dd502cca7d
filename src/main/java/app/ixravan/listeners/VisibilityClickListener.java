/*
 * Reveals a group when clicked: both modes hide hiddenView and show shownView, while the mode
 * decides the button, which mode 0 makes visible and every other mode removes.
 */
package app.ixravan.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public final class VisibilityClickListener implements View.OnClickListener {

    public final int mode;
    public final ViewGroup hiddenView;
    public final Button button;
    public final ViewGroup shownView;

    public VisibilityClickListener(ViewGroup hiddenView, Button button, ViewGroup shownView, int mode) {
        this.mode = mode;
        this.hiddenView = hiddenView;
        this.button = button;
        this.shownView = shownView;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // GONE rather than INVISIBLE, so the hidden group frees its layout space.
                hiddenView.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                shownView.setVisibility(View.VISIBLE);
                break;
            default:
                hiddenView.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                shownView.setVisibility(View.VISIBLE);
                break;
        }
    }

}
