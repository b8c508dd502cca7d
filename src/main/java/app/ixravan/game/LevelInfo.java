/*
 * Parses a level's info entry from JSON. The first six fields are required, and parsing throws
 * JSONException when any is absent.
 */
package app.ixravan.game;

import json.JsonEntryParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * information about a level
 */
public final class LevelInfo implements JsonEntryParser
{
	/**
	 * id
	 */
	public Integer id;
	/**
	 * title
	 */
	public String title;
	/**
	 * description
	 */
	public String description;
	/**
	 * game name
	 */
	public String name;
	/**
	 * difficulty level
	 */
	public String difficulty;
	/**
	 * page image
	 */
	public String image;
	/**
	 * details text, null if not set
	 */
	public String details;

	/**
	 * Optional title, null when unset.
	 */
	public String infoTitle;

	@Override
	public Object parse(JSONObject jObj) throws JSONException
	{
		final LevelInfo il = new LevelInfo();

		il.id = jObj.getInt("id");
		il.title = jObj.getString("title");

		il.description = jObj.getString("description");
		il.name = jObj.getString("name");
		il.difficulty = jObj.getString("difficulty");
		il.image = jObj.getString("image");
		// details becomes null when the key is missing or holds JSON null.
		il.details = (jObj.isNull("details")) ? null : jObj.getString("details");

		// infoTitle stays null when absent, and the literal text "null" is also mapped to null.
		if (jObj.has("infoTitle"))
		{
			il.infoTitle = jObj.getString("infoTitle");
			if ("null".equals(il.infoTitle))
				il.infoTitle = null;
		}

		return il;
	}
}
