// Stand-in for Play Billing's Purchase: a purchase read from its JSON. The stand-in billing
// client never returns one by itself; only a test's own x1.b_2.addOwnedPurchaseForTest does.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    /** the parsed original JSON */
    public final JSONObject c;

    public Purchase(String originalJson) throws JSONException {
        this.c = new JSONObject(originalJson);
    }

    /** getProducts */
    public ArrayList a() {
        ArrayList products = new ArrayList();
        JSONArray ids = this.c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (this.c.has("productId")) {
            products.add(this.c.optString("productId"));
        }
        return products;
    }

    /** getPurchaseState: 1 purchased, 2 pending */
    public int b() {
        return this.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    /** getPurchaseToken */
    public String c() {
        return this.c.optString("token", this.c.optString("purchaseToken"));
    }

    /** getQuantity */
    public int d() {
        return this.c.optInt("quantity", 1);
    }
}
