// Stand-in for Play Billing's BillingClientImpl (shrunk to x1.b_2). It answers unpaid: querying
// purchases gives an empty list with an OK result, consume and acknowledge change nothing, and a
// purchase flow ends cancelled (see billing.BuyIntentCallable). The only way to own a purchase is
// a test's own call to addOwnedPurchaseForTest; nothing in the app calls it.
package x1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import app.ads.internal.J;

import billing.ErrorMessages;
import billing.PurchasesListener;
import billingcore.PurchaseResult;

public final class b_2 {
    /** purchases a test has set, by product type; only addOwnedPurchaseForTest fills it */
    private static final HashMap<String, ArrayList<Purchase>> ownedForTest = new HashMap<>();

    /** the connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed */
    public int a;
    /** the library version sent to the store */
    public String b = "6.0.1";
    /** the application context */
    public Context e;
    /** the service connection while binding or bound */
    public m_2 h;
    public final j_2 listener;
    public final Object pendingPurchasesParams;
    /** the handler callbacks run on */
    public final Handler executor = new Handler(Looper.getMainLooper());
    /** the billing logger, only null-checked by the callers */
    public final Object logger = new Object();
    public boolean supportsSubscriptions;
    public boolean supportsExtraParams;
    public boolean supportsMultiItem;
    public boolean supportsProductDetails;
    public boolean supportsOfferIds;
    public boolean supportsSkuPackage;
    public boolean enablePendingPurchases = true;
    public boolean enableAlternativeBilling;

    public b_2(Object pendingPurchasesParams, Context context, j_2 listener) {
        this.pendingPurchasesParams = pendingPurchasesParams;
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    /** For tests only: makes the client report this purchase as owned for its product type. */
    public static void addOwnedPurchaseForTest(String productType, Purchase purchase) {
        synchronized (ownedForTest) {
            ownedForTest.computeIfAbsent(productType, type -> new ArrayList<>()).add(purchase);
        }
    }

    public boolean isReady() {
        return this.a == 2 && this.h != null && this.h.service != null;
    }

    /** logs a failure payload; nothing is sent */
    public void report(zzga payload) {
    }

    /** logs a success payload; nothing is sent */
    public void logSuccessEvent(zzge payload) {
    }

    /** hands a purchase flow's result to the PurchasesUpdatedListener, on the main thread */
    public void notifyResult(PurchaseResult result) {
        this.executor.post(() -> this.listener.a(result, null));
    }

    /** runs a request off the main thread; the timeout action runs if it has not finished in time */
    public Future executeAsync(Callable request, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask task = new FutureTask(request);
        new Thread(task, "BillingClient").start();
        if (onTimeout != null && handler != null) {
            handler.postDelayed(() -> {
                if (!task.isDone()) {
                    task.cancel(true);
                    onTimeout.run();
                }
            }, (long) (timeoutMillis * 0.95));
        }
        return task;
    }

    public Handler getHandler() {
        return Looper.myLooper() == null ? this.executor : new Handler(Looper.myLooper());
    }

    /** the result for a request that could not start */
    public PurchaseResult getUnavailableResult() {
        return this.a == 0 || this.a == 3 ? ErrorMessages.SERVICE_DISCONNECTED : ErrorMessages.DEFAULT_RESULT;
    }

    /** acknowledgePurchase: nothing to acknowledge; the listener (an app callback) is not called */
    public void a(D0.a_2 params, Object listener) {
    }

    /** consumeAsync: a test's owned purchase with this token is no longer owned */
    public void b(T7.x_2 params, Object listener) {
        synchronized (ownedForTest) {
            for (ArrayList<Purchase> purchases : ownedForTest.values()) {
                purchases.removeIf(purchase -> purchase.c().equals(params.b));
            }
        }
    }

    /** queryPurchasesAsync: OK with no purchases (only those a test has set) */
    public void d(J params, PurchasesListener listener) {
        ArrayList<Purchase> owned = new ArrayList<>();
        synchronized (ownedForTest) {
            if (ownedForTest.containsKey(params.a)) {
                owned.addAll(ownedForTest.get(params.a));
            }
        }
        PurchaseResult result = isReady() ? ErrorMessages.OK : ErrorMessages.SERVICE_DISCONNECTED;
        List purchases = isReady() ? owned : new ArrayList();
        this.executor.post(() -> listener.onPurchasesResponse(result, purchases));
    }
}
