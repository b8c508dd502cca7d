/*
 * Reacts to the result of loading products for the extra-purchase dialog. Code 0 shows the dialog
 * with the loaded products. Code 2 restarts the load through PurchaseDialogHelper with a retry
 * count one higher. Any other code posts a runnable built from the listener onto the UI thread.
 * retryCount records how many restarts led to this handler, and retries stop at three.
 */
package app.ixravan.billing;

import android.util.Log;

import app.ixravan.listeners.MenuBaseActivity;

import logging.DebugLog;

import app.ixravan.purchase.PurchaseDialogHelper;

import billingcore.PurchaseResult;
import store.StoreProduct;

import java.util.ArrayList;
import java.util.Iterator;

public final class PurchaseResultHandler {
    public final MenuBaseActivity activity;
    public final PurchaseListener listener;
    /**
     * Number of restarts made before this attempt, compared against 3 when the result is code 2.
     */
    public final int retryCount;

    public PurchaseResultHandler(int retries, MenuBaseActivity menuBaseActivity, PurchaseListener purchaseListener) {
        this.activity = menuBaseActivity;
        this.listener = purchaseListener;
        this.retryCount = retries;
    }

    /**
     * Logs the debug message and each product before showing the dialog. Starting from retryCount
     * 0, repeated code 2 results relaunch with 1, then 2, then 3, and the next code 2 gives up
     * through the same UI-thread runnable used for other error codes.
     */
    public void handleResult(PurchaseResult purchaseResult, ArrayList<StoreProduct> arrayList) {
        int responseCode = purchaseResult.responseCode;
        PurchaseListener purchaseListener = this.listener;
        MenuBaseActivity menuBaseActivity = this.activity;
        if (responseCode != 0) {
            int retries = this.retryCount;
            if (responseCode != 2) {
                Log.d("*#*#*PURCHASE", DebugLog.numberBuilder(responseCode, "PurchaseExtraDialog response code: ", " '").append(purchaseResult.debugMessage).append("'").toString());
                menuBaseActivity.runOnUiThread(new androidx.activity.h(purchaseListener, 19));
                return;
            }
            if (retries < 3) {
                Log.d("*#*#*PURCHASE", "PurchaseExtraDialog retry");
                PurchaseDialogHelper.launchExtraPurchase(retries + 1, menuBaseActivity, purchaseListener);
                return;
            }
            Log.d("*#*#*PURCHASE", "PurchaseExtraDialog too many retries");
            menuBaseActivity.runOnUiThread(new androidx.activity.h(purchaseListener, 19));
            return;
        }
        Log.d("*#*#*PURCHASE", "show PurchaseExtraDialog " + purchaseResult.debugMessage);
        Iterator<StoreProduct> it = arrayList.iterator();
        while (it.hasNext()) {
            StoreProduct next = it.next();
            Log.e("*#*#*PURCHASE", "***************** product: " + next.productId + " - " + next.name);
        }
        PurchaseDialogHelper.showPurchaseExtraDialog(menuBaseActivity, purchaseListener, arrayList);
    }

    /**
     * Shows the dialog without listing the products. Once three retries are used, a further code 2
     * returns without posting anything for the listener.
     */
    public void handleResultSilently(PurchaseResult purchaseResult, ArrayList<StoreProduct> arrayList) {
        int responseCode = purchaseResult.responseCode;
        PurchaseListener purchaseListener = this.listener;
        MenuBaseActivity menuBaseActivity = this.activity;
        if (responseCode == 0) {
            PurchaseDialogHelper.showPurchaseExtraDialog(menuBaseActivity, purchaseListener, arrayList);
            return;
        }
        int retries = this.retryCount;
        if (responseCode != 2) {
            Log.d("*#*#*PURCHASE", "PurchaseExtraDialog response code: " + responseCode);
            menuBaseActivity.runOnUiThread(new androidx.activity.h(purchaseListener, 19));
            return;
        }
        if (retries < 3) {
            Log.d("*#*#*PURCHASE", "PurchaseExtraDialog retry");
            PurchaseDialogHelper.launchExtraPurchase(retries + 1, menuBaseActivity, purchaseListener);
        }
    }
}
