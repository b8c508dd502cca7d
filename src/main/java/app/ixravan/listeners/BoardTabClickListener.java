/*
 * Switches the scoreboard between its two views when a tab is tapped. After the click sound, tab 0
 * shows only the top box. Any other tab value hides the top box and shows the middle and bottom
 * boxes together.
 */
package app.ixravan.listeners;

import android.view.View;
import android.widget.LinearLayout;

import app.ixravan.ixravan.IxravanApp;
import app.spans.PayloadDialog;

/**
 * A tab of the hamburger menu's scoreboard: tab 0 (left) shows the scores box, tab 1 (right) the
 * hint and life boxes.
 */
public final class BoardTabClickListener implements View.OnClickListener {
    public final PayloadDialog dialog;
    public final LinearLayout topBox;
    public final LinearLayout middleBox;
    public final LinearLayout bottomBox;
    public final int tab;

    public BoardTabClickListener(PayloadDialog dialog, LinearLayout topBox, LinearLayout middleBox, LinearLayout bottomBox, int tab) {
        this.dialog = dialog;
        this.topBox = topBox;
        this.middleBox = middleBox;
        this.bottomBox = bottomBox;
        this.tab = tab;
    }

    @Override
    public final void onClick(View view) {
        // The sound plays before the boxes change, even when the tapped tab is already showing.
        IxravanApp.getGameStateValue().playClickSound();
        switch (tab) {
            case 0:
                this.topBox.setVisibility(View.VISIBLE);
                this.middleBox.setVisibility(View.GONE);
                this.bottomBox.setVisibility(View.GONE);
                break;
            // Any tab other than 0, not only 1, lands here, so a third tab value would also show
            // the middle and bottom boxes.
            default:
                this.topBox.setVisibility(View.GONE);
                this.middleBox.setVisibility(View.VISIBLE);
                this.bottomBox.setVisibility(View.VISIBLE);
                break;
        }
    }
}
