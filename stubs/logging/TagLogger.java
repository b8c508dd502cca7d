// Stand-in for play-services' common.logging.Logger (named TagLogger here; also shrunk to E3.a_2),
// logging to logcat under its tag.
package logging;

import android.util.Log;

public class TagLogger {
    /** The tag. */
    public final String a;

    public TagLogger(String tag) {
        this.a = tag;
    }

    public void log(String message) {
        if (Log.isLoggable(a, Log.DEBUG)) {
            Log.d(a, message);
        }
    }
}
