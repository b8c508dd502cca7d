// Stand-in for Play Billing's QueryProductDetailsParams.Product.
package billingcore;

import app.ixravan.work.WorkTracker;

public final class ProductRequest {
    public final String productId;
    public final String productType;

    /** from its builder: primary holds the product id, secondary the product type */
    public ProductRequest(WorkTracker builder) {
        this.productId = (String) builder.primary;
        this.productType = (String) builder.secondary;
    }
}
