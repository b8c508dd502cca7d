// Stand-in for Play Billing's ProductDetails: one product's details, read from its JSON.
package store;

import org.json.JSONException;
import org.json.JSONObject;

public final class StoreProduct {
    public final JSONObject parsedJson;
    public final String productId;
    public final String productType;
    public final String title;
    public final String name;
    public final String description;
    /** the details token sent with a purchase */
    public final String offerIdToken;
    public final String serializedDocid;
    /** the subscription offers; null for a one-time product */
    public final Object subscriptionOfferDetails;
    private final OfferDetails offerDetails;

    /** ProductDetails.OneTimePurchaseOfferDetails */
    public static final class OfferDetails {
        public final String price;
        public final String offerToken;

        /**
         * Reads only the formatted price and token; Play Billing's version also reads price micros
         * and currency code.
         */
        OfferDetails(JSONObject json) {
            this.price = json.optString("formattedPrice");
            this.offerToken = json.optString("offerIdToken");
        }
    }

    public StoreProduct(String json) throws JSONException {
        this.parsedJson = new JSONObject(json);
        this.productId = parsedJson.optString("productId");
        this.productType = parsedJson.optString("type");
        this.title = parsedJson.optString("title");
        this.name = parsedJson.optString("name");
        this.description = parsedJson.optString("description");
        this.offerIdToken = parsedJson.optString("skuDetailsToken");
        this.serializedDocid = parsedJson.optString("serializedDocid");
        // Keeps the raw JSON array, where Play Billing parses each entry into a
        // SubscriptionOfferDetails list.
        this.subscriptionOfferDetails = parsedJson.optJSONArray("subscriptionOfferDetails");
        JSONObject oneTime = parsedJson.optJSONObject("oneTimePurchaseOfferDetails");
        this.offerDetails = oneTime != null ? new OfferDetails(oneTime) : null;
    }

    /** getOneTimePurchaseOfferDetails */
    public OfferDetails getOfferDetails() {
        return this.offerDetails;
    }
}
