package json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one entry of a server reply. An instance works as a prototype: parse builds a new entry
 * from the JSON object and leaves the instance itself untouched.
 */
public interface JsonEntryParser {

	Object parse(JSONObject object) throws JSONException;
}
