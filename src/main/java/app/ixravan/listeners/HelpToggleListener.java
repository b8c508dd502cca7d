/*
 * Switches the help page between reading aloud and normal viewing. Kind 0 starts speech and any
 * other kind stops it. Each switch swaps the play and stop buttons, sets the speakOn flag, and
 * changes which of the full-screen overlay and the page design is shown.
 */
package app.ixravan.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Help;

public final class HelpToggleListener implements View.OnClickListener {
    public final int kind;
    public final Page_Help helpPage;
    public final FrameLayout overlay;
    public final ViewGroup container;

    public HelpToggleListener(Page_Help helpPage, FrameLayout fullScreenO, ViewGroup actualDesign, int kind) {
        this.kind = kind;
        this.helpPage = helpPage;
        this.overlay = fullScreenO;
        this.container = actualDesign;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewGroup actualDesign = this.container;
        FrameLayout fullScreenO = this.overlay;
        Page_Help helpPage = this.helpPage;
        switch (this.kind) {
            case 0:
                // The flag, buttons and views are all set before speech starts.
                helpPage.speakOn = true;
                helpPage.buttonSpeechPlay.setVisibility(8);
                helpPage.buttonSpeechStop.setVisibility(0);
                fullScreenO.setVisibility(0);
                // 4 is INVISIBLE, so the design keeps its layout space while the overlay covers
                // it.
                actualDesign.setVisibility(4);
                helpPage.speakLastText(fullScreenO, actualDesign);
                return;
            default:
                int currentCarouselIndex = Page_Help.defaultState;
                // Speech is stopped first; then play shows (0), stop hides (8), and the overlay is
                // GONE while the design is VISIBLE again.
                IxravanApp.stopTts();
                helpPage.buttonSpeechPlay.setVisibility(0);
                helpPage.buttonSpeechStop.setVisibility(8);
                helpPage.speakOn = false;
                fullScreenO.setVisibility(8);
                actualDesign.setVisibility(0);
                return;
        }
    }
}
