// Stand-in for Play Billing's QueryPurchasesParams (shrunk and placed by the shrinker in
// app.ads.internal.J).
package app.ads.internal;

public final class J {
    /** the product type, "inapp" or "subs" */
    public final String a;

    public J(String productType) {
        this.a = productType;
    }
}
