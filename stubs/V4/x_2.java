// Stand-in for Firebase Auth's TotpMultiFactorInfo (shrunk to V4.x_2).
package V4;

import org.json.JSONObject;

public class x_2 {
    /** fromJson(json) */
    public static x_2 l(JSONObject json) {
        return new x_2();
    }
}
