// Stand-in for Firebase App Check's token refresher (named TokenRefresher here): the retry delay
// and the next refresh time. Its task is never posted on its own here.
package auth;

import android.os.Handler;
import android.os.Looper;

import logging.TagLogger;

public class TokenRefresher {
    public static final TagLogger log = new TagLogger("TokenRefresher");

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable refreshTask;
    public long delaySeconds = 30;
    public long nextRefreshMillis;
}
