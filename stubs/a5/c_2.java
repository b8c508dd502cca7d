// Stand-in for Firebase Crashlytics' Logger (shrunk to a5.c_2), logging to logcat under its tag.
package a5;

import android.util.Log;

public class c_2 {
    public static final c_2 a = new c_2();

    /** canLog(level) */
    public boolean b(int level) {
        return Log.isLoggable("FirebaseCrashlytics", level);
    }

    /** d(message) */
    public void e(String message) {
        if (b(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    /** e(message, throwable) */
    public void f(String message, Throwable t) {
        if (b(6)) {
            Log.e("FirebaseCrashlytics", message, t);
        }
    }
}
