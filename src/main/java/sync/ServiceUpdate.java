package sync;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import json.JsonEntryParser;
import json.JsonListParser;

/**
 * One entry of the server's last-update lists (updatedServices, updatedFilters): the name of a
 * service or filter and its keys with their update times.
 */
public final class ServiceUpdate implements JsonEntryParser {
    public String name;
    public ArrayList entries;

    @Override
    public Object parse(JSONObject object) throws JSONException {
        ServiceUpdate update = new ServiceUpdate();
        update.name = object.getString("name");
        JSONArray entries = object.getJSONArray("entries");
        update.entries = JsonListParser.parseList(entries, new ServiceEntry());
        return update;
    }
}
