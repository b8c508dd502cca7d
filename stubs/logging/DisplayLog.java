// Stand-in for Firebase In-App Messaging's display Logging: writes to logcat under its tag.
package logging;

import android.util.Log;

public final class DisplayLog {
    public static void debug(String message) {
        Log.d("FIAM.Display", message);
    }

    public static void info(String message) {
        Log.i("FIAM.Display", message);
    }

    public static void warn(String message) {
        Log.w("FIAM.Display", message);
    }
}
