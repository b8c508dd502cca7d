// Stand-in for Google Mobile Ads' preference reader (named prefs.PrefsReader here): it reads the
// key from the default shared preferences.
package prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PrefsReader {
    public static Object read(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
    }
}
