// Stand-in for Play Billing's BillingResult: a response code and its debug message.
package billingcore;

public final class PurchaseResult {
    public final int responseCode;
    public final String debugMessage;

    public PurchaseResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
