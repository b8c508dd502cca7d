// Stand-in for Firebase In-App Messaging's display logging (Logging.logd).
package ClickAnimations;

import android.util.Log;

public final class Logs {
    private Logs() {
    }

    public static void debug(String message) {
        Log.d("FIAM.Display", message);
    }
}
