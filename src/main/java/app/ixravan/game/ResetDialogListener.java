/*
 * Click handler for the buttons of a MainScreen confirm dialog. Both modes play the click sound,
 * put the spinner back on position 0, close the dialog and clear owner.confirmDialog. Mode 0 also
 * closes any progress dialog and then calls the activity's onClickHeaderMenu with null.
 */
package app.ixravan.game;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import app.spans.PayloadDialog;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.utils.IxravanSpinner;

public final class ResetDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MainScreen owner;
    public final Spinner spinner;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                IxravanApp.getGameStateValue().playClickSound();
                this.spinner.setSelection(0);
                this.dialog.dismiss();
                PayloadDialog progressDialog = this.owner.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    // Cleared after dismissing so later null checks on progressDialog see that
                    // nothing is open.
                    this.owner.progressDialog = null;
                }

                this.owner.confirmDialog = null;
                this.owner.settingsHost.activity.onClickHeaderMenu(null);
                break;
            default:
                IxravanApp.getGameStateValue().playClickSound();
                this.spinner.setSelection(0);
                this.dialog.dismiss();
                this.owner.confirmDialog = null;
                break;
        }
    }

    public ResetDialogListener(MainScreen owner, IxravanSpinner spinner, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.spinner = spinner;
        this.dialog = dialog;
    }
}
