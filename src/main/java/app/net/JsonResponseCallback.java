/*
 * Receives ApiClient's async results; ApiClient calls onNoNetwork directly when connectivity is
 * missing.
 */
package app.net;

import org.json.JSONObject;

public interface JsonResponseCallback {
    void onError2();
    void onNoNetwork();
    void onResponse(JSONObject response);
}
