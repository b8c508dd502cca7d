/*
 * Parses one item of an entries array into a fresh ServiceEntry, so one instance can parse a whole
 * list; a missing key or value throws JSONException.
 */
package sync;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonEntryParser;

/**
 * A key of a ServiceUpdate and its update time.
 */
public final class ServiceEntry implements JsonEntryParser {
    public String key;
    public String value;

    @Override
    public Object parse(JSONObject object) throws JSONException {
        ServiceEntry entry = new ServiceEntry();
        entry.key = object.getString("key");
        entry.value = object.getString("value");
        return entry;
    }
}
