/*
 * Parses a reward entry from JSON into mission text, reward text, label and amount. Every key is
 * required, since a missing one makes getString or getInt throw JSONException.
 */
package app.ixravan.game;

import json.JsonEntryParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mission text and reward of a level
 */
public final class Reward implements JsonEntryParser
{
	public String missionText;
	public String rewardText;
	public String rewardLabel;

	public Integer rewardAmount;

	@Override
	public Object parse(JSONObject jObj) throws JSONException
	{
		Reward r = new Reward();

		r.missionText = jObj.getString("missionText");
		r.rewardText = jObj.getString("rewardText");
		r.rewardLabel = jObj.getString("rewardLabel");
		r.rewardAmount = jObj.getInt("rewardAmount");

		return r;
	}

}
