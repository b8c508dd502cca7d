/*
 * Builds a new WordEntry from one JSON result object, keeping the result and challenge ids, owner
 * and player ids and nicknames, the game label and name, and the player's rank. Several keys are
 * read only to require them. Their values are dropped, but a missing key still throws and fails
 * the whole entry.
 */
package app.ixravan.adapters;

import org.json.JSONException;
import org.json.JSONObject;

public final class WordEntry
    implements json.JsonEntryParser
{

    public Long challengeId;
    public String gameLabel;
    public String gameName;
    public String ownerId;
    public String ownerNickname;
    public String playerId;
    public String playerNickname;
    public Integer playerRank;
    public Long resultId;

    public WordEntry()
    {
    }

    @Override
    public final Object parse(JSONObject jsonobject)
        throws JSONException
    {
        WordEntry wordentry = new WordEntry();
        wordentry.resultId = Long.valueOf(jsonobject.getLong("resultId"));
        wordentry.challengeId = Long.valueOf(jsonobject.getLong("challengeId"));
        // The value is discarded; only its presence is checked.
        jsonobject.getString("challengeDate");
        wordentry.ownerId = jsonobject.getString("ownerId");
        // optString returns an empty string when the key is absent, so a missing nickname is ""
        // rather than null.
        wordentry.ownerNickname = jsonobject.optString("ownerNickname");
        wordentry.gameLabel = jsonobject.getString("gameLabel");
        wordentry.gameName = jsonobject.getString("gameName");
        // gameLevel must be a numeric string. A non-number throws NumberFormatException, not
        // JSONException, and the parsed value is discarded.
        Integer.parseInt(jsonobject.getString("gameLevel"));
        jsonobject.getString("gameBackside");
        jsonobject.getString("gameType");
        wordentry.playerId = jsonobject.getString("playerId");
        wordentry.playerNickname = jsonobject.optString("playerNickname");
        wordentry.playerRank = Integer.valueOf(jsonobject.getInt("playerRank"));
        jsonobject.getInt("ownerRank");
        // resultSeen may be absent; its value is unused.
        jsonobject.optInt("resultSeen");
        jsonobject.getString("scoredAt");
        // A JSON null read through optString comes back as the text "null", so that text is turned
        // back into a real null. The same applies to playerNickname below.
        if ("null".equals(wordentry.ownerNickname))
        {
            wordentry.ownerNickname = null;
        }
        if ("null".equals(wordentry.playerNickname))
        {
            wordentry.playerNickname = null;
        }
        return wordentry;
    }
}
