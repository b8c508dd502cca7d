/*
 * Writes verbose Android log entries under the "Ads" tag, but only when isLoggable finds level 2
 * enabled in the base class and the zzbfv flag true. logDebug splits messages longer than 4000
 * characters into pieces: the first goes under "Ads" and the rest under "Ads-cont".
 */
package app.ads.internal;

import android.util.Log;

import com.google.android.gms.internal.ads.zzbfv;

import java.util.Iterator;

import adsutil.AdsLoggingBase;

public abstract class AdsLogger extends AdsLoggingBase {
    public static void logDebugError(String message, Throwable error) {
        if (isLoggable()) {
            Log.v("Ads", message, error);
        }
    }

    public static boolean isLoggable() {
        return AdsLoggingBase.isLevelEnabled(2) && (Boolean)zzbfv.zza.zze();
    }

    public static void logDebug(String message) {
        if (isLoggable()) {
            // Long messages are split into chunks; later chunks use a separate tag
            if (message != null && message.length() > 4000) {
                boolean first = true;
                Iterator it = AdsLoggingBase.splitter.zzd(message).iterator();

                while(it.hasNext()) {
                    String part = (String)it.next();
                    if (first) {
                        Log.v("Ads", part);
                    }
                    else {
                        Log.v("Ads-cont", part);
                    }

                    // Cleared after the first piece, so every piece after the first is tagged
                    // "Ads-cont".
                    first = false;
                }
            } else {
                Log.v("Ads", message);
            }

        }
    }
}
