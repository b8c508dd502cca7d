// Stand-in for Firebase Auth's PhoneMultiFactorInfo (shrunk to V4.u_2).
package V4;

import org.json.JSONObject;

public class u_2 {
    /** fromJson(json) */
    public static u_2 l(JSONObject json) {
        return new u_2();
    }
}
