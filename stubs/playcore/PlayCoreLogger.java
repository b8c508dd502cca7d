// Stand-in for Play Core's internal logger: messages under the "PlayCore" log tag, prefixed
// with the logger's own tag.
package playcore;

import android.util.Log;

import java.util.Locale;

public final class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag, int unused) {
        this.tag = tag;
    }

    public static String format(String tag, String message, Object[] args) {
        String text = args.length > 0 ? String.format(Locale.US, message, args) : message;
        return tag + " : " + text;
    }

    /** logs at info level */
    public void log(String message, Object... args) {
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", format(this.tag, message, args));
        }
    }
}
