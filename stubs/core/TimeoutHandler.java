// Stand-in for Play Billing's timeout actions of the product queries: kind 24 answers a
// product-details query, kind 22 a SKU-details query, with SERVICE_TIMEOUT.
package core;

import app.ixravan.billing.PurchaseResultHandler;

import billing.ErrorMessages;

import java.util.ArrayList;

import x1.b_2;

public final class TimeoutHandler implements Runnable {
    public final int kind;
    public final PurchaseResultHandler handler;

    public TimeoutHandler(int kind, b_2 client, PurchaseResultHandler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (this.kind == 24) {
            this.handler.handleResult(ErrorMessages.TIMEOUT, new ArrayList());
        } else {
            this.handler.handleResultSilently(ErrorMessages.TIMEOUT, null);
        }
    }
}
