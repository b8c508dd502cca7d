/*
 * Routes a click on a section title to one of MainScreen's tab toggles. The button passed in is
 * that section's show button, and its visibility chooses the argument. Modes 0, 1 and 2 drive the
 * game, filter and general tabs, and any other mode drives the saved tab.
 */
package app.ixravan.game;

import android.view.View;
import android.widget.Button;

/**
 * Click listener that toggles panelInfo tab content visibility.
 * Each instance handles a different tab (game, filter, general, rules).
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final Button button;
    public final MainScreen screen;

    public ToggleClickListener(MainScreen target, Button button, int mode) {
        this.mode = mode;
        this.screen = target;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        MainScreen screen = this.screen;
        int mode = this.mode;
        Button button = this.button;
        
        switch(mode) {
            case 0: // Game tab toggle
                // A visible show button passes true, the same call its own click makes. Otherwise
                // false is passed, as the hide button would. For example, mode 1 with
                // filterShowButton GONE calls toggleFilterTab(false).
                if (button.getVisibility() == View.VISIBLE) {
                    screen.toggleGameTab(true);
                } else {
                    screen.toggleGameTab(false);
                }
                break;
            case 1: // Filter tab toggle
                if (button.getVisibility() == View.VISIBLE) {
                    screen.toggleFilterTab(true);
                } else {
                    screen.toggleFilterTab(false);
                }
                break;
            case 2: // General tab toggle
                if (button.getVisibility() == View.VISIBLE) {
                    screen.toggleGeneralTab(true);
                } else {
                    screen.toggleGeneralTab(false);
                }
                break;
            // InfoPanelClickListener passes mode 3 here with the rules show button, but any mode
            // above 2 reaches this branch.
            default: // Rules (saved) tab toggle
                if (button.getVisibility() == View.VISIBLE) {
                    screen.toggleSavedTab(true);
                } else {
                    screen.toggleSavedTab(false);
                }
                break;
        }
    }
}
