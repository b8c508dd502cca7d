// Stand-in for the Facebook SDK's Utility helpers the app's code calls: a SHA-256 hex hash and a
// map written as a JSON object.
package util;

import java.security.MessageDigest;
import java.util.Map;

import org.json.JSONObject;

public final class TextUtil {
    /** sha256hash; null when the digest is unavailable */
    public static String hash(String value) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** mapToJsonStr */
    public static String toJson(Map map) {
        return new JSONObject(map).toString();
    }
}
