package app.ixravan.game;

import json.JsonEntryParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Information about the number of levels of a game
 */
public final class GameInfo implements JsonEntryParser
{
	/**
	 * Game name
	 */
	public String gameName;
	/**
	 * Max level of the game
	 */
	public int maxLevel;
	/**
	 * The final level of the first stage
	 */
	public int finalLevel0;
	/**
	 * The final level of the second stage
	 */
	public int finalLevel1;
	
	/**
	 * Parser for Server JSON data
	 */
	@Override
	public Object parse(JSONObject jObj) throws JSONException
	{
		final GameInfo gi = new GameInfo();
		
		// gameLabel is not stored; reading it only makes the key required.
		jObj.getString("gameLabel");
		gi.gameName = jObj.getString("gameName");
		// The three level values are required integers; a missing or non-numeric value throws
		// JSONException.
		gi.maxLevel = jObj.getInt("gameMaxLevel");
		gi.finalLevel0 = jObj.getInt("gameFinalLevel0");
		gi.finalLevel1 = jObj.getInt("gameFinalLevel1");
		return gi;
	}

}
