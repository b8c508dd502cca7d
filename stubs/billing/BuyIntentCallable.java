// Stand-in for Play Billing's request for a buy intent (getBuyIntentExtraParams). There is no
// store here: the answer is USER_CANCELED, so every purchase flow ends cancelled.
package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

import x1.b_2;

public final class BuyIntentCallable implements Callable<Bundle> {
    public BuyIntentCallable(b_2 client, int apiVersion, String productId, String productType, BillingParams params, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 1);
        response.putString("DEBUG_MESSAGE", "User canceled");
        return response;
    }
}
