// Stand-in for Play Billing's request for a buy intent without extra params (getBuyIntent).
// There is no store here: the answer is USER_CANCELED, so the purchase flow ends cancelled.
package tasks;

import android.os.Bundle;

import java.util.concurrent.Callable;

import x1.b_2;

public final class BillingTask implements Callable<Bundle> {
    public BillingTask(b_2 client, String productId, String productType, int apiVersion, boolean unused) {
    }

    @Override
    public Bundle call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 1);
        response.putString("DEBUG_MESSAGE", "User canceled");
        return response;
    }
}
