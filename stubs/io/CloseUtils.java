// Stand-in for Firebase Crashlytics' CommonUtils.closeOrLog: closes the stream and logs a failure.
package io;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class CloseUtils {
    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
