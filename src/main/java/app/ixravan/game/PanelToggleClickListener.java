/*
 * Opens and closes the overlay from the show and hide buttons, keeping MainScreen.searchActive in
 * step with the overlay's visibility. Mode 0 closes: it stops speech, hides the overlay, and shows
 * the label and the show button. Any other mode opens: it hides the label and the show button, and
 * shows the overlay and the hide button. It then reruns the search for screen.currentTab, using
 * the matching query text that InfoPanelClickListener stored on the screen.
 */
package app.ixravan.game;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;

/**
 * Click listener for the buttons that show and hide the overlay.
 * Handles toggling between the label and the overlay view.
 */
public final class PanelToggleClickListener implements View.OnClickListener {
    public final Button button;
    public final int mode;
    public final TextView label;
    public final MainScreen screen;
    public final Button showButton;
    public final Button hideButton;
    public final FrameLayout overlay;

    public PanelToggleClickListener(MainScreen target, Button button, Button showButton, Button hideButton, FrameLayout overlay, TextView label, int mode) {
        this.mode = mode;
        this.screen = target;
        this.button = button;
        this.showButton = showButton;
        this.hideButton = hideButton;
        this.overlay = overlay;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        MainScreen screen = this.screen;
        int mode = this.mode;
        
        switch(mode) {
            case 0: // hidePanelButton click
                IxravanApp.stopTts();
                // button is set to GONE in both modes.
                button.setVisibility(View.GONE);
                showButton.setVisibility(View.VISIBLE);
                hideButton.setVisibility(View.GONE);
                overlay.setVisibility(View.GONE);
                label.setVisibility(View.VISIBLE);
                screen.searchActive = false;
                break;
            default: // showPanelButton click
                button.setVisibility(View.GONE);
                showButton.setVisibility(View.GONE);
                hideButton.setVisibility(View.VISIBLE);
                overlay.setVisibility(View.VISIBLE);
                label.setVisibility(View.GONE);
                screen.searchActive = true;
                
                // Restore search results if there was an active tab
                String currentTab = screen.currentTab;
                // A null, empty or one-character tab is skipped. A longer name that is not saved,
                // game, filter or general only stops speech. For example, a currentTab of "game"
                // runs runSearch(screen.gameQuery).
                if (currentTab != null && currentTab.length() > 1) {
                    IxravanApp.stopTts();
                    
                    if ("saved".equals(screen.currentTab)) {
                        screen.runSearch(screen.savedQuery);
                    } else if ("game".equals(screen.currentTab)) {
                        screen.runSearch(screen.gameQuery);
                    } else if ("filter".equals(screen.currentTab)) {
                        screen.runSearch(screen.filterQuery);
                    } else if ("general".equals(screen.currentTab)) {
                        screen.runSearch(screen.generalQuery);
                    }
                }
                break;
        }
    }
}
