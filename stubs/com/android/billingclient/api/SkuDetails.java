// Stand-in for Play Billing's SkuDetails: the details of one product, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    /** the parsed original JSON */
    public final JSONObject b;

    public SkuDetails(String originalJson) throws JSONException {
        this.b = new JSONObject(originalJson);
    }

    /** getType */
    public String a() {
        return this.b.optString("type");
    }
}
