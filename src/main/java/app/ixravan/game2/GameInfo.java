/*
 * Describes one game, built either from offline storage or from server JSON. fromOffline looks up
 * the name, hints and filter names in the UI language, then in English, and falls back to raw ids.
 * parseJson copies every field as text and mirrors the label and name into the base item.
 * GameState later parses the color, start level and end level strings with Integer.parseInt, so
 * they must hold digits.
 */
package app.ixravan.game2;

import android.util.Log;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import model.LanguageItem;
import logging.DebugLog;
import app.ixravan.offline.FilterStore;
import app.ixravan.offline.OfflineDataHelper;
import app.ixravan.offline.OfflineText;
import app.ixravan.offline.ProgressRow;
import app.ixravan.offline.ScoreRow;
import json.JsonEntryParser;

import org.json.JSONException;
import org.json.JSONObject;

// Keeps game info

public final class GameInfo extends LanguageItem implements JsonEntryParser {
  public String gameLabel;
  public String gameName;
  public String gameHints;

  public Integer gameLanguages;

  public String gameImages;
  public String gameColor;
  public String gameStartLevel;
  public String gameEndLevel;

  public String filter1;
  public String filter1Name;
  public String filter2;
  public String filter2Name;
  public String filter3;
  public String filter3Name;

  public String gameExpires;
  public String gameBox;
  public String gameBoxDark;

  public GameInfo() {
  }

  /**
   * Each text tries the UI language, then "en", then a fallback: the name falls back to the row
   * name, the hints to the resolved name, and each filter name to its filter id. Unlike parseJson,
   * this does not set the base label and name.
   */
  public static GameInfo fromOffline(final ProgressRow ds,
                                     final OfflineDataHelper dh,
                                     final FilterStore fs) {
    GameInfo info = new GameInfo();
    info.gameLabel = ds.name;

    // Offline name/hints in UI language, falling back to English
    OfflineText name = dh.queryOfflineText(info.gameLabel, "gameName", IxravanApp.getStringRes(R.string.UIx_Lang));
    // Null means there is no row in the UI language, for example a "de" interface with only
    // English texts; the "en" lookup is then tried.
    if (name == null) {
      name = dh.queryOfflineText(ds.name, "gameName", "en");
    }
    info.gameName = name != null ? name.textString : ds.name;
    OfflineText hint = dh.queryOfflineText(ds.name, "gameHints", IxravanApp.getStringRes(R.string.UIx_Lang));
    if (hint == null) {
      hint = dh.queryOfflineText(ds.name, "gameHints", "en");
    }
    info.gameHints = hint != null ? hint.textString : info.gameName;

    // Sizes are kept as text so GameState can parse them later; a null size here throws
    // NullPointerException.
    info.gameImages = ds.sizeD.toString();
    info.gameColor = ds.sizeC.toString();
    info.gameStartLevel = ds.sizeE.toString();
    info.gameEndLevel = ds.sizeF.toString();
    info.gameLanguages = ds.sizeB.intValue();

    info.gameExpires = "";
    info.gameBox = "";
    info.gameBoxDark = "";

    // filters
    if (ds.pathA != null && !"null".equals(ds.pathA)) {
      // Logs the filter id under the same tag as the Log.d lines below.
      DebugLog.appendAndLog(new StringBuilder("Game ").append(ds.name).append(" filter "), ds.pathA, "*#*#*WPREF");
      ScoreRow f = fs.findFilter(ds.pathA, IxravanApp.getStringRes(R.string.UIx_Lang));
      Log.d("*#*#*WPREF", "Filter: " + f + " for " + IxravanApp.getStringRes(R.string.UIx_Lang));
      if (f == null) {
        f = fs.findFilter(ds.pathA, "en");
        Log.d("*#*#*WPREF", "Filter again: " + f + " for en");
      }
      info.filter1 = ds.pathA;
      info.filter1Name = f != null ? f.content : ds.pathA;
    }
    // Same lookup as the first filter, without logging.
    if (ds.pathB != null && !"null".equals(ds.pathB)) {
      ScoreRow f = fs.findFilter(ds.pathB, IxravanApp.getStringRes(R.string.UIx_Lang));
      if (f == null) {
        f = fs.findFilter(ds.pathB, "en");
      }
      info.filter2 = ds.pathB;
      info.filter2Name = f != null ? f.content : ds.pathB;
    }
    if (ds.pathC != null && !"null".equals(ds.pathC)) {
      ScoreRow f = fs.findFilter(ds.pathC, IxravanApp.getStringRes(R.string.UIx_Lang));
      if (f == null) {
        f = fs.findFilter(ds.pathC, "en");
      }
      info.filter3 = ds.pathC;
      info.filter3Name = f != null ? f.content : ds.pathC;
    }
    return info;
  }

  /**
   * Every key is required, because getString and getInt throw JSONException when a key is absent,
   * so a missing expiry or box field rejects the whole entry; getString also turns non-string
   * values into text.
   */
  public static GameInfo parseJson(JSONObject json) throws JSONException {
    String label = json.getString("gameLabel");
    String name = json.getString("gameName");
    String hints = json.getString("gameHints");
    String images = json.getString("gameImages");
    String colors = json.getString("gameColor");
    String start = json.getString("gameStartLevel");
    String end = json.getString("gameEndLevel");
    Integer langs = json.getInt("gameLanguages");

    String f1 = json.getString("gameFilter1");
    String f1n = json.getString("gameFilter1Name");
    String f2 = json.getString("gameFilter2");
    String f2n = json.getString("gameFilter2Name");
    String f3 = json.getString("gameFilter3");
    String f3n = json.getString("gameFilter3Name");

    String expires = json.getString("gameExpires");
    String boxImage = json.getString("gameBox");
    String boxDark = json.getString("gameBoxDark");

    // Drop the backside filter
    if ("wmewords_backside".equals(f3)) {
      f3 = null;
      f3n = null;
    }

    GameInfo gameInfo = new GameInfo();
    gameInfo.gameLabel = label;
    gameInfo.gameName = name;
    gameInfo.gameHints = hints;
    gameInfo.gameImages = images;
    gameInfo.gameColor = colors;
    gameInfo.gameStartLevel = start;
    gameInfo.gameEndLevel = end;
    gameInfo.gameLanguages = langs;
    gameInfo.filter1 = f1;
    gameInfo.filter1Name = f1n;
    gameInfo.filter2 = f2;
    gameInfo.filter2Name = f2n;
    gameInfo.filter3 = f3;
    gameInfo.filter3Name = f3n;
    gameInfo.gameExpires = expires;
    gameInfo.gameBox = boxImage;
    gameInfo.gameBoxDark = boxDark;

    // Base entry fields
    gameInfo.name = gameInfo.gameName;
    gameInfo.label = gameInfo.gameLabel;

    return gameInfo;
  }

  /**
   * Lets a generic JSON entry parser build a game; the receiving instance is not changed.
   */
  @Override
  public final Object parse(JSONObject json) throws JSONException {
    return parseJson(json);
  }
}
