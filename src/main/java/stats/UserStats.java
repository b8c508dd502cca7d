package stats;

import android.content.SharedPreferences;

import app.ixravan.ixravan.IxravanApp;

import java.util.TreeMap;

/**
 * The player's stored stats: the best score of each game (filled from the user-info reply), the
 * hint and life counters in the prefs, and the time of the last user-info sync.
 */
public final class UserStats {

    /** Best score by game id; MainScreen replaces it with each user-info reply. */
    public static TreeMap scores = new TreeMap();

    private UserStats() {
    }

    /**
     * Adds to the hint counter (prefs userinfo.hints, 0 when never stored).
     */
    public static void addHints(int count) {
        add("app.ixravan.ixravan.userinfo.hints", count);
    }

    /**
     * Adds to the life counter (prefs userinfo.lives, 0 when never stored).
     */
    public static void addLives(int count) {
        add("app.ixravan.ixravan.userinfo.lives", count);
    }

    private static void add(String key, int count) {
        SharedPreferences prefs = IxravanApp.getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, prefs.getInt(key, 0) + count);
        editor.apply();
    }

    /**
     * The "since" time of the sync queries: when the user info last arrived from the server
     * (yyyyMMdd HHmmss, as setNickname stores it), or "now" before the first sync.
     */
    public static String getTimestamp() {
        return IxravanApp.getPrefs().getString("app.ixravan.ixravan.initFromServer", "now");
    }
}
