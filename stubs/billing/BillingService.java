// Stand-in for the store's in-app billing service interface (IInAppBillingService), held by the
// billing client's service connection once bound. No call is ever made on it.
package billing;

import android.os.IBinder;

public final class BillingService {
    public final IBinder binder;

    public BillingService(IBinder binder) {
        this.binder = binder;
    }
}
