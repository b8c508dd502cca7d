// Stand-in for Play Billing's product-details request. There is no store here: it answers OK
// with no products, on the client's handler.
package core;

import app.ads.internal.ApiCallbackAdapter;
import app.ixravan.billing.PurchaseResultHandler;

import billing.ErrorMessages;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import x1.b_2;

public final class ProductDetailsQuery implements Callable<Object> {
    public final b_2 client;
    public final PurchaseResultHandler handler;

    public ProductDetailsQuery(b_2 client, ApiCallbackAdapter params, PurchaseResultHandler handler, int unused, boolean unused2) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public Object call() {
        this.client.executor.post(() -> this.handler.handleResult(ErrorMessages.OK, new ArrayList()));
        return null;
    }
}
