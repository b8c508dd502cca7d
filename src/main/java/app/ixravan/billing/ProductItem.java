/*
 * Holds one row of the product list: display texts, owned and limit counters, and either a store
 * product or billing SKU details that supply the row's id.
 */
package app.ixravan.billing;

import com.android.billingclient.api.SkuDetails;

import store.StoreProduct;

public final class ProductItem {
    public boolean highlighted;
    public String message;
    public Integer owned;
    public StoreProduct product;
    public SkuDetails skuDetails;
    public String subtitle;
    public String title;
    public int type;
    public Integer limit;

    /**
     * Prefers the store product's id, then the productId entry read from skuDetails, and returns
     * an empty string when neither is set.
     */
    public final String getProductId() {
        StoreProduct product = this.product;
        if (product != null) {
            return product.productId;
        }
        SkuDetails skuDetails = this.skuDetails;
        if (skuDetails != null) {
            return skuDetails.b.optString("productId");
        }
        return "";
    }
}
