// Stand-in for Play Billing's SKU-details request. There is no store here: it answers OK with no
// SKU details, on the client's handler.
package core;

import app.ixravan.billing.PurchaseResultHandler;

import billing.ErrorMessages;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import x1.b_2;

public final class ProductQuery implements Callable<Object> {
    public final b_2 client;
    public final PurchaseResultHandler handler;

    public ProductQuery(b_2 client, String skuType, ArrayList skus, PurchaseResultHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public Object call() {
        this.client.executor.post(() -> this.handler.handleResultSilently(ErrorMessages.OK, new ArrayList()));
        return null;
    }
}
