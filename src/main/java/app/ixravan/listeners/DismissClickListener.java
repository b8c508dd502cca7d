/*
 * Click handler for game screen dialog buttons, where the mode picks the action. Mode 0 dismisses
 * dialog2 and finishes the game activity. Any other mode re-enables the game timer and starts the
 * purchase flow with code 6. Both take the Page_Game from the holder's field b and play the click
 * sound first.
 */
package app.ixravan.listeners;

import android.view.View;

import app.ixravan.purchase.PurchaseDialogHelper;
import app.ixravan.shared.TypedHolder;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final androidx.activity.h holder;

    public DismissClickListener(androidx.activity.h holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                IxravanApp.getGameStateValue().playClickSound();
                // The holder's field b must be a Page_Game, or this cast throws
                // ClassCastException.
                Page_Game view = (Page_Game) holder.b;
                view.dialog2.dismiss();
                view.finish();
                break;
            default:
                IxravanApp.getGameStateValue().playClickSound();
                Page_Game view2 = (Page_Game) holder.b;
                view2.gameManager.enableTimer();
                PurchaseDialogHelper.startPurchaseFlow(6, view2, new TypedHolder(view2, 27));
                break;
        }
    }
}
