// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams.
package subscription;

public final class UpdateParams {
    public String oldPurchaseToken;
    public String originalTransactionId;
    public int prorationMode;

    /**
     * The argument is ignored.
     */
    public UpdateParams(int unused) {
    }
}
