// Stand-in for Google Mobile Ads' client logger base (named adsutil.AdsLoggingBase here): it writes
// to the Android log under the tag "Ads".
package adsutil;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdsLoggingBase {
    /** splits a long message into chunks of at most 4000 chars */
    public static final class Splitter {
        public List zzd(String message) {
            List parts = new ArrayList();
            for (int start = 0; start < message.length(); start += 4000) {
                parts.add(message.substring(start, Math.min(message.length(), start + 4000)));
            }
            return parts;
        }
    }

    public static final Splitter splitter = new Splitter();

    public static boolean isLevelEnabled(int level) {
        return Log.isLoggable("Ads", level);
    }

    public static void logInfo(String message) {
        Log.i("Ads", message);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
