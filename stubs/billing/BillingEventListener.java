// Stand-in for Play Billing's ConsumeResponseListener as the app's merged callback classes
// implement it. The stand-in billing client never calls it (x1.b_2.b).
package billing;

public interface BillingEventListener {
}
