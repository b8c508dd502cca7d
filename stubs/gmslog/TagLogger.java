// Stand-in for play-services' Logger (named TagLogger here), logging to logcat under its tag.
package gmslog;

import android.util.Log;

public class TagLogger {
    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }
}
