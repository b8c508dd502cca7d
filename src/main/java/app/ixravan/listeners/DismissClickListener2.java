/*
 * Dismisses the given dialog on click; the kind chosen at construction decides only whether the
 * click sound plays first.
 */
package app.ixravan.listeners;

import android.view.View;

import app.ixravan.ixravan.IxravanApp;

import app.spans.PayloadDialog;

public final class DismissClickListener2 implements View.OnClickListener {
    public final int kind;
    public final PayloadDialog dialog;

    public DismissClickListener2(PayloadDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        PayloadDialog alertDialog = this.dialog;

        // Kinds 1 and 2 dismiss silently, while kind 0 and every other value play the click sound
        // before dismissing.
        switch (this.kind) {
            case 0: {
                IxravanApp.getGameStateValue().playClickSound();
                alertDialog.dismiss();
                break;
            }
            case 1: {
                alertDialog.dismiss();
                break;
            }
            case 2: {
                alertDialog.dismiss();
                break;
            }
            default: {
                IxravanApp.getGameStateValue().playClickSound();
                alertDialog.dismiss();
                break;
            }
        }
    }
}
