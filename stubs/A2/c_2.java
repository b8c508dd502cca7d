// Stand-in for Play Billing's QueryPurchasesParams.Builder (shrunk to A2.c_2).
package A2;

import app.ads.internal.J;

public final class c_2 {
    /** the product type, "inapp" or "subs" */
    public String a;

    /** build */
    public J a() {
        if (this.a == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        return new J(this.a);
    }
}
