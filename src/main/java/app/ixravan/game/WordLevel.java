package app.ixravan.game;

import json.JsonEntryParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data of a word game level
 */
public final class WordLevel implements JsonEntryParser
{
	public String name;
	/**
	 * Difficulty of this level
	 */
	public String difficulty;

	/**
	 * Name of the image
	 */
	public String image;

	public Long id;

	/**
	 * Level title, null if not set
	 */
	public String title;

	/**
	 * Level details, null if not set
	 */
	public String details;

	/**
	 * Level text, null if not set
	 */
	public String text;

	/**
	 * get the level id
	 * 
	 * @return the level id, 0 if not set
	 */
	public int getId()
	{
		return id == null ? 0 : id.intValue();
	}

	/**
	 * parse json data for a level.
	 */
	@Override
	public Object parse(JSONObject jObj) throws JSONException
	{
		// Returns a new WordLevel; the receiver only serves as the parser.
		final WordLevel il = new WordLevel();

		// name, difficulty, image and id are required and throw JSONException when missing.
		il.name = jObj.getString("name");
		il.difficulty = jObj.getString("difficulty");
		il.image = jObj.getString("image");
		il.id = jObj.getLong("id");
		
		// For title, details and text, both a missing key and the string "null" leave the field
		// null.
		if (jObj.has("title"))
		{
			il.title = jObj.getString("title");
			if ("null".equals(il.title))
				il.title = null;
		}

		if (jObj.has("details"))
		{
			il.details = jObj.getString("details");
			if ("null".equals(il.details))
				il.details = null;
		}

		if (jObj.has("text"))
		{
			il.text = jObj.getString("text");
			if ("null".equals(il.text))
				il.text = null;
		}

		return il;
	}
}
