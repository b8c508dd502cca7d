// Stand-in for Play Billing's AcknowledgePurchaseParams (placed by the shrinker in D0.a_2).
package D0;

public final class a_2 {
    /** the purchase token */
    public String a;
}
