// Stand-in for Play Billing's table of fixed BillingResults (codes as in BillingResponseCode:
// 0 OK, 1 USER_CANCELED, 2 SERVICE_UNAVAILABLE, 3 BILLING_UNAVAILABLE, 5 DEVELOPER_ERROR,
// 6 ERROR, -1 SERVICE_DISCONNECTED, -2 FEATURE_NOT_SUPPORTED, -3 SERVICE_TIMEOUT).
package billing;

import billingcore.PurchaseResult;

public final class ErrorMessages {
    public static final PurchaseResult OK = new PurchaseResult(0, "");
    public static final PurchaseResult USER_CANCELED = new PurchaseResult(1, "User canceled");
    public static final PurchaseResult SERVICE_UNAVAILABLE = new PurchaseResult(2, "Service unavailable");
    public static final PurchaseResult BILLING_UNAVAILABLE = new PurchaseResult(3, "Billing service unavailable on device.");
    public static final PurchaseResult ALREADY_CONNECTING = new PurchaseResult(5, "Client is already in the process of connecting to billing service.");
    public static final PurchaseResult EMPTY_SKU_TYPE = new PurchaseResult(5, "SKU type can't be empty.");
    public static final PurchaseResult DEFAULT_RESULT = new PurchaseResult(6, "An internal error occurred.");
    public static final PurchaseResult SERVICE_DISCONNECTED = new PurchaseResult(-1, "Service connection is disconnected.");
    public static final PurchaseResult SUBSCRIPTIONS_UNSUPPORTED = new PurchaseResult(-2, "Client does not support subscriptions.");
    public static final PurchaseResult EXTRA_PARAMS_UNSUPPORTED = new PurchaseResult(-2, "Client does not support extra params.");
    public static final PurchaseResult MULTI_ITEM_UNSUPPORTED = new PurchaseResult(-2, "Client does not support multi-item purchases.");
    public static final PurchaseResult PRODUCT_DETAILS_UNSUPPORTED = new PurchaseResult(-2, "Client does not support ProductDetails.");
    public static final PurchaseResult PRODUCT_DETAILS_SUPPORTED = new PurchaseResult(0, "");
    public static final PurchaseResult PRODUCT_DETAILS_NOT_SUPPORTED = new PurchaseResult(-2, "Client does not support ProductDetails.");
    public static final PurchaseResult OFFER_IDS_UNSUPPORTED = new PurchaseResult(-2, "Client does not support offer_id_token.");
    public static final PurchaseResult TIMEOUT = new PurchaseResult(-3, "Timeout communicating with service.");

    public static PurchaseResult fromResponse(int responseCode, String debugMessage) {
        return new PurchaseResult(responseCode, debugMessage);
    }
}
