// Stand-in for Firebase Crashlytics' SettingsJsonTransform (shrunk to k5.b_2).
package k5;

import org.json.JSONObject;

public interface b_2 {
    /** buildFromJson(clock, json) */
    app.json.AppSettings d(V3.A_2 clock, JSONObject json);
}
