/*
 * Contract for turning a JSONObject, with app callbacks, into AppSettings; parsing may throw
 * JSONException.
 */
package app.json;

import app.ixravan.core.AppCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    AppSettings parse(AppCallbacks appCallbacks, JSONObject json) throws JSONException;
}
