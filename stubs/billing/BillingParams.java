// Stand-in for Play Billing's BillingFlowParams.
package billing;

import com.google.android.gms.internal.play_billing.zzai;

import java.util.ArrayList;

import products.ProductDetailsParams;
import subscription.UpdateParams;

/**
 * Fields are public and unchecked, unlike Play Billing's, which only its validating Builder sets.
 */
public final class BillingParams {
    public boolean hasPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public UpdateParams updateParams;
    public ArrayList skuDetailsList;
    public boolean offerPersonalized;
    public boolean vrPurchase;
    public zzai<ProductDetailsParams> productDetailsParamsList;
}
