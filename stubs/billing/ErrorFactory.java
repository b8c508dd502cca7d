// Stand-in for Play Billing's billing-log payload factory: builds the (unsent) log entries that
// the billing client records for failures and successes.
package billing;

import billingcore.PurchaseResult;

import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;

public final class ErrorFactory {
    /** the logger's state, read and unused by the callers */
    public static int state;

    /** a failure payload: reason, operation and result */
    public static zzga create(int reason, int operation, PurchaseResult result) {
        return new zzga();
    }

    /** a success payload for an operation */
    public static zzge successEvent(int operation) {
        return new zzge();
    }
}
