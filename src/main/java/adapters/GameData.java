package adapters;

import app.ixravan.adapters.PairData;
import app.ixravan.game.ImageLevel;
import app.ixravan.game.LevelInfo;
import app.ixravan.game.WordLevel;
import app.ixravan.game.WordPair;
import json.JsonListParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A challenged game as the server sends it: the game, its level and filters, the two card images
 * in Base64, the card map (pairs) and the content of its pairs under the key of the game's kind
 * (words, wordLevels, levelInfos or imageLevels; the others stay null).
 */
public final class GameData {
	public String label;
	public String name;
	public String difficulty;
	public String gameImages;
	public Integer level;
	public String hints;
	public Integer languageCount;
	public Integer filter1;
	public Integer filter2;
	public Integer filter3;
	public String backside;
	public int bonus;
	public String faceImage;
	public String backImage;
	public List<WordPair> words;
	public List<WordLevel> wordLevels;
	public List<ImageLevel> imageLevels;
	public List<LevelInfo> levelInfos;
	public List<PairData> pairs;

	/**
	 * Reads the challenge reply; a missing required key throws JSONException.
	 */
	public GameData(JSONObject json) throws JSONException {
		label = json.getString("gameLabel");
		name = json.optString("gameName", label);
		difficulty = json.optString("difficulty", "0");
		gameImages = json.getString("gameImages");
		level = json.getInt("gameLevel");
		hints = json.optString("gameHints", "");
		languageCount = json.optInt("languageCount", 1);
		filter1 = json.isNull("filter1") ? null : json.getInt("filter1");
		filter2 = json.isNull("filter2") ? null : json.getInt("filter2");
		filter3 = json.isNull("filter3") ? null : json.getInt("filter3");
		backside = json.optString("backside", "diff");
		bonus = json.optInt("bonus", 0);
		faceImage = json.getString("faceImage");
		backImage = json.getString("backImage");
		pairs = JsonListParser.parseList(json.getJSONArray("cardMap"), new PairData());
		words = json.has("words") ? JsonListParser.parseList(json.getJSONArray("words"), new WordPair()) : null;
		wordLevels = json.has("wordLevels") ? JsonListParser.parseList(json.getJSONArray("wordLevels"), new WordLevel()) : null;
		imageLevels = json.has("imageLevels") ? JsonListParser.parseList(json.getJSONArray("imageLevels"), new ImageLevel()) : null;
		levelInfos = json.has("levelInfos") ? JsonListParser.parseList(json.getJSONArray("levelInfos"), new LevelInfo()) : null;
	}
}
