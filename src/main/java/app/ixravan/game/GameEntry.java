/*
 * Turns one JSON object into a new GameEntry. parse ignores the receiving instance's own fields,
 * so any instance, even an empty one, can act as the parser.
 */
package app.ixravan.game;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonEntryParser;

/**
 * Per-level game record: level, backside, best attempts and time.
 */

public final class GameEntry implements JsonEntryParser {

  public String gameName;
  public Integer gameLevel;
  public String backside;
  public String backcode;

  /**
   * parse never sets the display values; GameState3.mergeScores copies them from a matching
   * history entry.
   */
  public Integer displayAttempts;
  public String displayTime;
  public Integer leastAttempt;
  public String bestTime;
  public Integer score;

  @Override
  public final Object parse(JSONObject entryObject) throws JSONException {
    GameEntry json = new GameEntry();
    String name = entryObject.getString("gameName");
    Integer level = entryObject.getInt("gameLevel");
    String code = entryObject.getString("gameBackcode");
    String side = entryObject.getString("gameBackside");
    Integer attempts = entryObject.getInt("leastAttempt");
    String time = entryObject.getString("bestTime");
    // score uses optInt, so a missing key gives 0. Every other key is required and throws
    // JSONException when it is absent.
    Integer score = entryObject.optInt("score");
    json.gameName = name;
    json.gameLevel = level;
    json.backside = side;
    json.backcode = code;
    json.leastAttempt = attempts;
    json.bestTime = time;
    json.score = score;
    return json;
  }
}
