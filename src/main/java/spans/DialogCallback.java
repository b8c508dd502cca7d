package spans;

import android.view.View;

import app.ixravan.billing.PurchaseListener;
import app.spans.PayloadDialog;
import app.spans.ViewHelper;

/**
 * The buttons of the purchase notice shown to children instead of the product list: any of them
 * closes the dialog held in holder[0] and ends the purchase flow without a purchase.
 */
public final class DialogCallback extends ViewHelper {
    public final PayloadDialog[] holder;
    public final PurchaseListener listener;

    public DialogCallback(PayloadDialog[] holder, PurchaseListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    private void close() {
        if (this.holder[0] != null) {
            this.holder[0].dismiss();
        }
        if (this.listener != null) {
            this.listener.onPurchaseDismissed();
        }
    }

    @Override
    public void onCreated() {
        close();
    }

    @Override
    public void onBind(View hostView) {
        close();
    }

    @Override
    public void onRelease(View hostView) {
        close();
    }
}
