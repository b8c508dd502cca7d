/*
 * Handles the two buttons of the kid-quiz prompt in a series dialog. Mode 0 records the quiz as
 * shown, rescores and saves the game state, then shows an ad or recreates the dialog. Any other
 * mode just closes the dialog. Both play the click sound first.
 */
package app.ixravan.listeners;

import android.content.SharedPreferences;
import android.view.View;

import app.ixravan.data.ReceiverHelper;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Series;

public final class KidQuizClickListener implements View.OnClickListener {

    public final int mode;
    public final Dialog_Series dialog;

    public KidQuizClickListener(Dialog_Series dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                IxravanApp.getGameStateValue().playClickSound();
                dialog.alreadyScored = true;
                SharedPreferences.Editor edit = IxravanApp.getSavedGamePrefs().edit();
                edit.putBoolean("app.ixravan.ixravan.wmeplay.kidquizIsShown", true);
                edit.apply();
                // The score is computed from the current state and stored back into it, so
                // saveState writes the updated value.
                dialog.gameState.state = ReceiverHelper.calculateScore(dialog.gameState);

                ReceiverHelper.saveState(dialog.gameState);
                // An ad appears only when ads are enabled and the content is not adult; otherwise
                // the dialog is rebuilt.
                if (IxravanApp.shouldShowAds() && !IxravanApp.isAdultContent()) {
                    dialog.showAd(false);
                } else {
                    dialog.recreate();
                }
                break;
            default:
                IxravanApp.getGameStateValue().playClickSound();
                dialog.finish();
                break;
        }
    }
}
