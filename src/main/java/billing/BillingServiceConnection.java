/*
 * On connect, turns the returned binder into the in-app billing service interface by calling the
 * Stub's asInterface through BillingHelper.invokeMethod. It stores the result in
 * ActivityPlayerBinding.billingService.
 */
package billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.facebook.m_2;

import java.util.HashMap;
import java.util.HashSet;

import attribution.BillingSupport;
import safety.SafeGuard;

public final class BillingServiceConnection
implements ServiceConnection {
  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    Object temp = null;
    HashSet sdkState = m_2.a;
    BillingSupport.ensureInitialized();
    Context context = m_2.h;
    HashMap cache = BillingHelper.cache;
    // When BillingHelper is disabled or the call throws, temp stays null, and null is stored,
    // replacing any earlier service reference.
    if(!SafeGuard.isDisabled(BillingHelper.class)) {
      try {
        Object[] args = new Object[1];
        args[0] = service;
        // Obtain the billing service interface through its Stub's asInterface
        temp = BillingHelper.invokeMethod(context, "com.android.vending.billing.IInAppBillingService$Stub", "asInterface", null, args);
      } catch(Throwable e) {
        SafeGuard.handleThrowable(BillingHelper.class, e);
      }
    }
    ActivityPlayerBinding.billingService = temp;
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
  }
}
