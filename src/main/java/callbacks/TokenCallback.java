/*
 * Logs the billing client's answer under the *#*#*PURCHASE tag, with the kind given at
 * construction so log lines from different callers can be told apart.
 */
package callbacks;

import android.util.Log;

import billing.BillingEventListener;
import billing.BillingListener;
import billingcore.PurchaseResult;

/**
 * Logs the billing client's answer to a consume (kinds 6 and 7 in IxravanApp.handlePurchases).
 */
public final class TokenCallback implements BillingEventListener, BillingListener {
    public final int kind;

    public TokenCallback(int kind) {
        this.kind = kind;
    }

    public void onConsumeResponse(PurchaseResult result, String purchaseToken) {
        Log.d("*#*#*PURCHASE", "Consumed (" + kind + "): " + result.responseCode + " " + purchaseToken);
    }

    /**
     * Only the response code is logged here, since the acknowledge answer carries no purchase
     * token.
     */
    public void onAcknowledgePurchaseResponse(PurchaseResult result) {
        Log.d("*#*#*PURCHASE", "Acknowledged (" + kind + "): " + result.responseCode);
    }
}
