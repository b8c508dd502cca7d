package app.ixravan.game;

import json.JsonEntryParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ranking entry for one username
 */
public final class RankEntry implements JsonEntryParser
{
	/**
	 * Game Name
	 */
	public String gameName;
	/**
	 * The player name.
	 */
	public String username;
	/**
	 * Rank
	 */
	public Integer rank;
	/**
	 * the score.
	 */
	public Integer score;
	/**
	 * 1 marks the own entry
	 */
	public Integer myself;


	@Override
	public Object parse(JSONObject jObj) throws JSONException
	{
		// All five keys are required. rank, score and myself must be numeric, or JSONException is
		// thrown.
		final RankEntry gl = new RankEntry();

		gl.gameName = jObj.getString("gamename");
		gl.username = jObj.getString("username");
		// RankingAdapter reads rank -1 and -2 as header and more-button rows, not as positions.
		gl.rank = jObj.getInt("rank");
		gl.score = jObj.getInt("score");
		gl.myself = jObj.getInt("myself");

		return gl;
	}
}
