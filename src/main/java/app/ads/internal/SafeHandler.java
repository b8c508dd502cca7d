/*
 * Handler that reports failures. Anything thrown while dispatching through zza goes to
 * CrashReporter when an ads context exists and the zzbgb flag is on, and is then rethrown.
 * Exceptions from handleMessage are passed to the ads environment's zzw and not rethrown.
 */
package app.ads.internal;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.zzbgb;
import com.google.android.gms.internal.ads.zzftg;

import crash.CrashReporter;

public final class SafeHandler extends zzftg {
    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void zza(Message msg) {
        try {
            super.zza(msg);
        } catch (Throwable error) {
            PrefsCacheManager cacheManager = adsruntime.AppGlobals.instance.prefsCacheManager;
            Context context = adsruntime.AppGlobals.instance.adsEnvironment.zzd();

            if (context != null) {
                boolean reportEnabled;
                try {
                    // An IllegalStateException while reading the flag counts as reporting disabled
                    // rather than escaping the catch block.
                    reportEnabled = ((Boolean)zzbgb.zzb.zze()).booleanValue();
                } catch (IllegalStateException illegalStateException) {
                    reportEnabled = false;
                }
                if (reportEnabled) {
                    CrashReporter.report(context, error);
                }
            }

            // Rethrown after any report so the caller still receives the original failure.
            throw error;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
        } catch (Exception e) {
            // Only Exception is caught here; Errors still propagate out of handleMessage.
            adsruntime.AppGlobals.instance.adsEnvironment.zzw(e, "AdMobHandler.handleMessage");
        }

    }
}
