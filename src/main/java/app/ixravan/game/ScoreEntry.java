/*
 * Parses one leaderboard JSON object into a new ScoreEntry.
 */
package app.ixravan.game;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonEntryParser;

/**
 * A leaderboard row: rank, user and score.
 */

public final class ScoreEntry implements JsonEntryParser {

  public int rank;
  public String username;
  public int score;
  /**
   * ScoreListAdapter colours rows whose myself is 0 with the accent colour and all others with the
   * primary colour.
   */
  public int myself;

  @Override
  public final Object parse(JSONObject score) throws JSONException {
    ScoreEntry entry = new ScoreEntry();
    String userId = score.getString("username");
    // The value is discarded, but getString still makes an object without gamename fail with
    // JSONException.
    score.getString("gamename");
    int rank = score.getInt("rank");
    int points = score.getInt("score");
    int me = score.getInt("myself");
    entry.username = userId;
    entry.rank = rank;
    entry.score = points;
    entry.myself = me;
    return entry;
  }
}
