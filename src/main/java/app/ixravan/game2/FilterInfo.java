/*
 * Turns one filter entry from JSON into a new FilterInfo rather than filling this one. The order
 * number, as text, becomes the label and the filter name becomes the name. A missing key throws
 * JSONException.
 */
package app.ixravan.game2;

import model.LanguageItem;
import json.JsonEntryParser;

import org.json.JSONException;
import org.json.JSONObject;

// Holds info about available filters
public final class FilterInfo extends LanguageItem implements JsonEntryParser {
  public String filterUpdated;

  @Override
  public final Object parse(JSONObject json) throws JSONException {
    String desc = json.getString("filterName");
    Integer code = json.getInt("filterOrder");
    String updated = json.getString("filterUpdated");
    String label = code.toString();

    FilterInfo filter = new FilterInfo();
    filter.label = label;
    filter.name = desc;
    filter.filterUpdated = updated;
    return filter;
  }
}
