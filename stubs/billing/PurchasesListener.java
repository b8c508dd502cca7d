// Stand-in for Play Billing's PurchasesResponseListener.
package billing;

import java.util.List;

import billingcore.PurchaseResult;

public interface PurchasesListener {
    void onPurchasesResponse(PurchaseResult result, List purchases);
}
