package app.ixravan.game;

import json.JsonEntryParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data of one word entry
 */
public final class WordPair implements JsonEntryParser
{
	/**
	 * Target word note, null if not set
	 */
	public String trgNote;

	/**
	 * Target word definition, null if not set
	 */
	public String trgDefinition;

	/**
	 * Target word synonyms, null if not set
	 */
	public String trgSynonym;

	/**
	 * ID of the source word
	 */
	public Integer srcId;

	/**
	 * Copy of the ID of the source word
	 */
	public Integer srcIdCopy;
	/**
	 * ID of the target word
	 */
	public Integer trgId;

	/**
	 * Difficulty level
	 */
	public String difficulty;

	/**
	 * Word class
	 */
	public String wordClass;

	/**
	 * Source word
	 */
	public String srcWord;

	/**
	 * Source word note, null if not set
	 */
	public String srcNote;

	/**
	 * Source word definition, null if not set
	 */
	public String srcDefinition;

	/**
	 * Source word synonyms, null if not set
	 */
	public String srcSynonym;

	/**
	 * Target word
	 */
	public String trgWord;

	/**
	 * Score and attempts of an offline or operation card, which both start at its item id
	 */
	public int score;

	public int attempts;

	/**
	 * The filter value an offline card was chosen by
	 */
	public String filterValue;

	/**
	 * Parse the JSON Data of a word entry
	 * 
	 * @param jObj
	 * @return The WordPair data
	 * @throws JSONException if a required field is missing
	 */
	@Override
	public Object parse(JSONObject jObj) throws JSONException
	{
		final WordPair il = new WordPair();

		// srcId, trgId, difficulty, wordClass, srcWord and trgWord are required; a missing one
		// throws JSONException.
		il.srcId = jObj.getInt("srcId");
		// srcIdCopy is read from the same srcId key, so the two start equal.
		il.srcIdCopy = jObj.getInt("srcId");
		il.trgId = jObj.getInt("trgId");
		il.difficulty = jObj.getString("difficulty");
		il.wordClass = jObj.getString("wordClass");

		il.srcWord = jObj.getString("srcWord");
		// isNull is true for an absent key as well as JSON null. The note, definition and synonym
		// fields may be left out entirely and then stay null.
		il.srcNote = (jObj.isNull("srcNote")) ? null : jObj.getString("srcNote");
		il.srcDefinition = (jObj.isNull("srcDefinition")) ? null : jObj.getString("srcDefinition");
		il.srcSynonym = (jObj.isNull("srcSynonym")) ? null : jObj.getString("srcSynonym");

		il.trgWord = jObj.getString("trgWord");
		il.trgNote = (jObj.isNull("trgNote")) ? null : jObj.getString("trgNote");
		il.trgDefinition = (jObj.isNull("trgDefinition")) ? null : jObj.getString("trgDefinition");
		il.trgSynonym = (jObj.isNull("trgSynonym")) ? null : jObj.getString("trgSynonym");

		return il;
	}
}
