// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.
package products;

import app.ixravan.handlers.Coordinator;

import store.StoreProduct;

public final class ProductDetailsParams {
    public final StoreProduct productDetails;
    public final String offerToken;

    /** from its builder: first holds the product details, second the offer token */
    public ProductDetailsParams(Coordinator builder) {
        this.productDetails = (StoreProduct) builder.first;
        this.offerToken = (String) builder.second;
    }
}
