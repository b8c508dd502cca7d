/*
 * Maps a fixed integer mode to one call on MainScreen, so a single class serves every section's
 * show and hide button. Modes 0, 2, 4 and 5 pass true, and modes 1, 3, 6 and 7 pass false. They
 * drive toggleGameTab (0, 1), toggleFilterTab (2, 3), toggleGeneralTab (4, 6) and toggleSavedTab
 * (5, 7). The screen and mode are fixed at construction.
 */
package app.ixravan.game;

import android.view.View;

/**
 * Click listener for panelInfo expander/collapse buttons.
 * Each instance handles a different button (show/hide for different sections).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final MainScreen screen;

    public ActionClickListener(MainScreen target, int mode) {
        this.mode = mode;
        this.screen = target;
    }

    @Override
    public void onClick(View v) {
        MainScreen screen = this.screen;
        int mode = this.mode;
        
        switch(mode) {
            case 0: // gameShowButton
                screen.toggleGameTab(true);
                break;
            case 1: // gameHideButton
                screen.toggleGameTab(false);
                break;
            case 2: // filterShowButton
                screen.toggleFilterTab(true);
                break;
            case 3: // filterHideButton
                screen.toggleFilterTab(false);
                break;
            case 4: // generalShowButton
                screen.toggleGeneralTab(true);
                break;
            // Mode 5 goes to the saved tab, not the general tab; InfoPanelClickListener wires it
            // to the rules show button.
            case 5: // rulesShowButton
                screen.toggleSavedTab(true);
                break;
            case 6: // generalHideButton
                screen.toggleGeneralTab(false);
                break;
            // Any mode outside 0–6, not only 7, lands here and calls toggleSavedTab(false).
            default: // rulesHideButton
                screen.toggleSavedTab(false);
                break;
        }
    }
}
