// Stand-in for Play Billing's PendingPurchasesParams (merged under this name with kind 24): the
// billing client is built with it to accept pending one-time purchases. The billing stand-in only
// keeps it.
package app.ixravan.core;

public final class PurchaseCallbacks {
    public final int kind;

    public PurchaseCallbacks(int kind) {
        this.kind = kind;
    }
}
