// Stand-in for Firebase Analytics' persisted config store (shrunk to V3.Z_2): local preferences.
package V3;

import android.content.SharedPreferences;

public class Z_2 {
    private final SharedPreferences preferences;

    public Z_2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences v() {
        return preferences;
    }
}
