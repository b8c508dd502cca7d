/*
 * Handles the user-info JSON reply, reading the play count, nickname, colour game counts, message
 * id, optional game scores and challenge results from "result". It saves them to shared
 * preferences, IxravanApp and UserStats. Every required field is read before the first write, so a
 * missing field aborts with nothing saved. The nickname is then reported with false, as the
 * network failure callbacks also do.
 */
package app.ads.internal;

import android.util.Log;

import app.net.JsonResponseCallback;
import app.ixravan.game.GameScore;
import app.ixravan.ixravan.IxravanApp;
import stats.UserStats;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.SharedPreferences;

public final class MainScreen implements JsonResponseCallback {
    /**
     * Name passed to setNickname on every failure path; the success path uses the name parsed from
     * the response instead.
     */
    public String userName;
    public static MainScreen instance;

    @Override
    public void onResponse(JSONObject response) {
        try {
            Log.d("*#*#*USERINFO", "User info is arrived.");
            JSONObject obj = response.getJSONObject("result");
            int games = obj.getInt("pendingPlay");
            String userName = obj.getString("userName");
            int greenGames = obj.getInt("greenGames");
            int blueGames = obj.getInt("blueGames");
            int orangeGames = obj.getInt("orangeGames");
            int redGames = obj.getInt("redGames");
            int currentId = obj.getInt("messageId");

            List<GameScore> scores = new ArrayList<>();
            // gameScore is optional: if the array is missing, scores stays empty, and
            // UserStats.scores is still replaced below with an empty map.
            JSONArray gameScores = obj.optJSONArray("gameScore");
            if (gameScores != null) {
                for (int i = 0; i < gameScores.length(); ++i) {
                    JSONObject score = gameScores.getJSONObject(i);
                    GameScore gameScore = new GameScore();
                    gameScore.gameId = score.getString("gameId");
                    gameScore.score = score.getLong("score");
                    scores.add(gameScore);
                }
            }

            // Unlike gameScore, challengeResults is required; if it is absent, this throws before
            // any preference is touched.
            JSONArray results = obj.getJSONArray("challengeResults");
            SharedPreferences.Editor editor = IxravanApp.getPrefs().edit();
            // Old results are removed and committed synchronously first, so an empty array leaves
            // no stale results behind; only a non-empty array is written back.
            editor.putString("app.ixravan.ixravan.challenge.results", "");
            editor.remove("app.ixravan.ixravan.challenge.results");
            editor.commit();
            if (results.length() > 0) {
                String resultsStr = results.toString();
                editor = IxravanApp.getPrefs().edit();
                editor.putString("app.ixravan.ixravan.challenge.results", resultsStr);
                editor.apply();
            }

            Log.d("*#*#*USERINFO", "Total games: " + games);
            TreeMap previousScores = UserStats.scores;
            editor = IxravanApp.getPrefs().edit();
            editor.putInt("app.ixravan.ixravan.userinfo.plays", games);
            editor.apply();
            IxravanApp.setNickname(userName, true);
            IxravanApp.saveGameCounts(greenGames, blueGames, orangeGames, redGames);

            // A new map replaces the old one instead of merging. When gameIds repeat, the last
            // entry wins: entries "a"=5 then "a"=9 store 9.
            UserStats.scores = new TreeMap<>();
            for (GameScore gsc : scores)
                UserStats.scores.put(gsc.gameId, gsc.score);

            editor = IxravanApp.getPrefs().edit();
            editor.putInt("app.ixravan.ixravan.message.currentid", currentId);
            editor.apply();
        } catch (JSONException e) {
            Log.d("*#*#*USERINFO", "JSON error when decoding the response", e);
            // The parsed name is out of scope here, so the userName field is reported instead.
            IxravanApp.setNickname(userName, false);
        }
    }

    @Override
    public void onError2() {
        Log.d("*#*#*USERINFO", "Network failure.");
        IxravanApp.setNickname(userName, false);
    }

    @Override
    public void onNoNetwork() {
        Log.d("*#*#*USERINFO", "The network is switched off although it was on.");
        IxravanApp.setNickname(userName, false);
    }
}
