/*
 * Handles the two first-run buttons of a menu activity. Mode 0 plays the click sound and selects
 * the hamburger item one past the menu entries. Any other mode logs a content-select event and
 * opens the info page.
 */
package app.ixravan.listeners;

import android.view.View;

import app.ixravan.ixravan.IxravanApp;

public final class FirstRunClickListener implements View.OnClickListener {
    public final int mode;
    public final MenuBaseActivity activity;

    public FirstRunClickListener(MenuBaseActivity activity, int index) {
        this.mode = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                MultiTaskHandler holder = IxravanApp.getGameStateValue();
                holder.playClickSound();
                MenuBaseActivity menuActivity = this.activity;
                // The index is menuItems.length + 1, so with 5 entries it passes 6, beyond the
                // array's last index of 4.
                menuActivity.onHamburgerItemSelected(v, menuActivity.menuItems.length + 1);
                break;
            default:
                MultiTaskHandler mp2 = IxravanApp.getGameStateValue();
                mp2.playClickSound();
                IxravanApp.logContentSelect("FIRSTRUN", "first_run", "eula", "firstrun_eula");
                activity.openInfoPage();
                break;
        }

    }
}
