// Stand-in for Play Billing's AcknowledgePurchaseResponseListener as the app's merged callback
// classes implement it. The stand-in billing client never calls it (x1.b_2.a).
package billing;

public interface BillingListener {
}
