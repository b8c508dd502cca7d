package json;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Turns a JSON array of objects into a list of entries, each read by the given prototype.
 */
public final class JsonListParser {

	private JsonListParser() {
	}

	/**
	 * Returns the entries in array order; a null array gives an empty list.
	 */
	public static ArrayList parseList(JSONArray array, JsonEntryParser parser) throws JSONException {
		ArrayList list = new ArrayList();
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			list.add(parser.parse(array.getJSONObject(i)));
		}
		return list;
	}

}
