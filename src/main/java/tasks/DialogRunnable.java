package tasks;

import android.content.DialogInterface;
import android.view.View;

import app.ixravan.billing.ProductListAdapter;
import app.ixravan.billing.PurchaseListener;
import app.ixravan.handlers.AdCallbackHandler;
import app.ixravan.listeners.MenuBaseActivity;
import app.spans.PayloadDialog;

/**
 * Shows the product list dialog on the UI thread (kind 12): holder carries the activity (primary)
 * and the dialog's view (secondary), the adapter the list it shows (and learns the dialog, so a purchase can close it). Back closes
 * the dialog, and
 * closing it ends the flow through the listener.
 */
public final class DialogRunnable implements Runnable, DialogInterface.OnDismissListener {
    public final AdCallbackHandler holder;
    public final ProductListAdapter adapter;
    public final PurchaseListener listener;
    public final View layout;
    public final int kind;

    public DialogRunnable(AdCallbackHandler holder, ProductListAdapter adapter, PurchaseListener listener, View layout, int kind, boolean unused) {
        this.holder = holder;
        this.adapter = adapter;
        this.listener = listener;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        MenuBaseActivity activity = (MenuBaseActivity) this.holder.primary;
        PayloadDialog dialog = new PayloadDialog(activity);
        dialog.host = activity;
        dialog.contentView = this.layout;
        dialog.setPayload(this.adapter);
        if (this.adapter != null) {
            this.adapter.dialog = dialog;
        }
        dialog.setOnDismissListener(this);
        dialog.show();
        dialog.setCancelable(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onPurchaseDismissed();
        }
    }
}
