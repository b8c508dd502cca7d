// Stand-in for Google Mobile Ads' client logger (shrunk to d3.g_2): it writes to the Android log.
package d3;

import android.util.Log;

public final class g_2 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void g(String message) {
        Log.w("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
