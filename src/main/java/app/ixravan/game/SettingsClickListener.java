/*
 * Click handler for the MainScreen settings buttons, chosen by mode; every mode first plays the
 * click sound. Mode 0 closes the progress dialog, makes the host activity reload its content after
 * onGameSourceUpdated, then closes the activity's dialog. Mode 1 launches the current game, and
 * any other mode only hides the hint layout.
 */
package app.ixravan.game;

import android.util.Log;
import android.view.View;

import app.game.Backgrounds;
import app.spans.PayloadDialog;
import app.ixravan.game2.GameState;
import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.ixravan.IxravanApp;

import settings.SettingsHelper;

public final class SettingsClickListener implements View.OnClickListener {
    public final MainScreen owner;
    public final int mode;

    public SettingsClickListener(MainScreen owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                IxravanApp.getGameStateValue().playClickSound();
                PayloadDialog progressDialog = this.owner.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    this.owner.progressDialog = null;
                }

                // The activity is told the source changed before loadContent is called, and its
                // dialog is closed only after both.
                MenuBaseActivity host = this.owner.settingsHost.activity;
                host.onGameSourceUpdated();
                host.loadContent();
                host.dialog.dismiss();
                break;
            case 1:
                IxravanApp.getGameStateValue().playClickSound();
                progressDialog = this.owner.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    this.owner.progressDialog = null;
                }

                Log.d("*#*#*GSETTINGS", "Get params before launch");
                // The game is read at click time from SettingsHelper rather than held by the
                // listener, so it is whatever is current when the button is pressed.
                GameState launchInfo = SettingsHelper.getCurrentGame();
                // Picture counters for the game label are bumped before launch, using the same
                // GameState that is passed to startGame.
                Backgrounds.incrementPictureCounters(launchInfo.gameLabel);
                Log.d("*#*#*GSETTINGS", "go launch");
                this.owner.settingsHost.startGame(false, launchInfo);
                break;
            default:
                IxravanApp.getGameStateValue().playClickSound();
                this.owner.hintLayout.setVisibility(View.GONE);
        }
    }
}
