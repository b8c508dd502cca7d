package app.ixravan.game;

import json.JsonEntryParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data of a source image/target image game level
 */
public final class ImageLevel implements JsonEntryParser
{
	/**
	 * ID of this level
	 */
	public Long levelId;

	/**
	 * the Level Name
	 */
	public String name;

	/**
	 * the source Image
	 */
	public String srcImage;

	/**
	 * the target image
	 */
	public String trgImage;

	/**
	 * Text of the level, null if not set
	 */
	public String text;

	/**
	 * Title of the level, null if not set
	 */
	public String title;

	/**
	 * Details of the level, null if not set
	 */
	public String details;

	/**
	 * get the level Id, returns 0 if not set.
	 * 
	 * @return the level id, 0 if not set
	 */
	public int getLevelId()
	{
		// A null levelId, as on an instance not built by parse, reads as 0.
		return this.levelId == null ? 0 : levelId.intValue();
	}

	/**
	 * Parser for json data
	 * 
	 * @param jObj Data as JSonObject
	 * @return Class ImageLevel with decoded data.
	 * @throws JSONException if a required field is missing
	 */
	@Override
	public Object parse(JSONObject jObj) throws JSONException
	{
		// parse always fills a new ImageLevel and leaves the receiver untouched, so any instance
		// can act as the parser.
		final ImageLevel il = new ImageLevel();

		// id, name, srcimage and trgimage are required; getLong and getString throw JSONException
		// if one is missing.
		il.levelId = jObj.getLong("id");
		il.name = jObj.getString("name");
		il.srcImage = jObj.getString("srcimage");
		il.trgImage = jObj.getString("trgimage");

		// Optional fields stay null when the key is absent, and the literal string "null" is also
		// stored as null.
		if (jObj.has("text"))
		{
			il.text = jObj.getString("text");
			if ("null".equals(il.text))
				il.text = null;
		}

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

		return il;
	}
}
