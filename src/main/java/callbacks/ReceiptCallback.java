package callbacks;

import android.util.Log;

import billing.BillingEventListener;
import billing.BillingListener;
import billingcore.PurchaseResult;

/**
 * Logs the billing client's answer to a consume (kind 6) or an acknowledgement (kind 7) in
 * IxravanApp.handlePurchases.
 */
public final class ReceiptCallback implements BillingEventListener, BillingListener {
    public final int kind;

    public ReceiptCallback(int kind) {
        this.kind = kind;
    }

    public void onConsumeResponse(PurchaseResult result, String purchaseToken) {
        Log.d("*#*#*PURCHASE", "Consumed (" + kind + "): " + result.responseCode + " " + purchaseToken);
    }

    public void onAcknowledgePurchaseResponse(PurchaseResult result) {
        Log.d("*#*#*PURCHASE", "Acknowledged (" + kind + "): " + result.responseCode);
    }
}
