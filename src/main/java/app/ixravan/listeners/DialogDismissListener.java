/*
 * Dismisses a PayloadDialog when its view is clicked, and the stored type decides only whether the
 * click sound plays first. Type 2 dismisses silently, while types 0, 1 and 3 to 6 and any other
 * value play the sound and then dismiss, so every type ends with the dialog closed.
 */
package app.ixravan.listeners;

import android.view.View;

import app.ixravan.ixravan.IxravanApp;
import app.spans.PayloadDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final int type;
    public final PayloadDialog dialog;

    public DialogDismissListener(PayloadDialog d, int id) {
        type = id;
        dialog = d;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                IxravanApp.getGameStateValue().playClickSound();
                dialog.dismiss();
                break;
            case 1:
                IxravanApp.getGameStateValue().playClickSound();
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                IxravanApp.getGameStateValue().playClickSound();
                IxravanApp.getGameStateValue();
                dialog.dismiss();
                break;
            case 4:
                IxravanApp.getGameStateValue().playClickSound();
                dialog.dismiss();
                break;
            case 5:
                IxravanApp.getGameStateValue().playClickSound();
                dialog.dismiss();
                break;
            case 6:
                IxravanApp.getGameStateValue().playClickSound();
                dialog.dismiss();
                break;
            // Unknown types fall back to sound plus dismiss, so a new type id still closes the
            // dialog.
            default:
                IxravanApp.getGameStateValue().playClickSound();
                dialog.dismiss();
                break;
        }
    }
}
