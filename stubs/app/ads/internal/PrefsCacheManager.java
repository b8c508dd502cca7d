// Stand-in for Google Mobile Ads' internal utility and preference cache (named
// app.ads.internal.PrefsCacheManager here).
package app.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class PrefsCacheManager {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final AtomicReference cachedValue = new AtomicReference();

    /** the preference files and keys to watch: none */
    public static HashMap parseKeyMap(String value) {
        return new HashMap();
    }

    public String getUserAgent(Context context, String path) {
        return "";
    }
}
