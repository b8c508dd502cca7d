/*
 * Holds one game's catalogue entry and builds it from JSON. parse reads the label, order,
 * parameter count and per-language names into a new instance and leaves the receiver untouched.
 */
package app.ixravan.offline;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.JsonEntryParser;

public final class GameInfo implements JsonEntryParser {
   /**
    * Maps language code to display name, with the codes kept sorted by the TreeMap.
    */
   public TreeMap names;
   public Integer paramCount;
   public boolean enabled;
   /**
    * Starts at 0, and ToggleClickListener flips it between 0 and 1.
    */
   public Integer expanded;
   public String label;
   public Integer selected;
   public Integer order;

   public GameInfo() {
      this.enabled = false;
      Integer zero = 0;
      this.expanded = zero;
      this.selected = zero;
   }

   @Override
   public final Object parse(JSONObject object) throws JSONException {
      GameInfo game = new GameInfo();
      game.label = object.getString("gameLabel");
      game.order = object.getInt("gameOrder");
      game.paramCount = object.getInt("paramCount");
      JSONArray gameNames = object.getJSONArray("gameNames");
      TreeMap names = new TreeMap();

      // A language code that appears twice keeps the later text, since put overwrites.
      for(int index = 0; index < gameNames.length(); ++index) {
         JSONObject entry = gameNames.getJSONObject(index);
         names.put(entry.getString("languageCode"), entry.getString("i18nText"));
      }

      game.names = names;
      // paramTypes may be absent or JSON null. When present, getString throws JSONException if the
      // array lacks an index below paramCount, and only the first two indices are checked.
      if (!object.isNull("paramTypes")) {
         JSONArray paramTypes = object.getJSONArray("paramTypes");
         if (game.paramCount > 0) {
            paramTypes.getString(0);
         }
         if (game.paramCount > 1) {
            paramTypes.getString(1);
         }
      }

      return game;
   }
}
