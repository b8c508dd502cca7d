/*
 * Callbacks that tell the owner of a purchase flow whether it ended in success or was dismissed.
 */
package app.ixravan.billing;

public interface PurchaseListener {
    void onPurchaseDismissed();

    void onPurchaseSucceeded();
}
