// Stand-in for Firebase Auth's user metadata (shrunk to W4.e).
package W4;

import org.json.JSONObject;

public class e {
    /** fromJson(json) */
    public static e a(JSONObject json) {
        return new e();
    }
}
