// Stand-in for Play Billing's PurchasesUpdatedListener (shrunk to x1.j_2): told the outcome of a
// purchase flow.
package x1;

import java.util.List;

import billingcore.PurchaseResult;

public interface j_2 {
    /** onPurchasesUpdated; purchases is null when the flow did not end in a purchase */
    void a(PurchaseResult result, List purchases);
}
