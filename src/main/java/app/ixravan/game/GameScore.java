package app.ixravan.game;

import json.JsonEntryParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Score of one game
 */
public final class GameScore implements JsonEntryParser
{
	/**
	 * Game id
	 */
	public String gameId;
	/**
	 * Game Score
	 */
	public Long score;

	/**
	 * Parse the json input data
	 */
	@Override
	public Object parse(JSONObject jObj) throws JSONException
	{
		final GameScore gs = new GameScore();
		gs.gameId = jObj.getString("gameId");
		// score must be present and numeric, or getLong throws JSONException. A missing gameId
		// fails first.
		gs.score = jObj.getLong("score");

		return gs;
	}
}
