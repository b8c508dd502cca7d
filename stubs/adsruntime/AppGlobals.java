// Stand-in for Google Mobile Ads' internal singletons (named adsruntime.AppGlobals here).
package adsruntime;

import android.content.Context;
import android.content.res.Resources;

import app.ads.internal.ConcurrentCacheHolder;
import app.ads.internal.PrefsCacheManager;
import app.ads.internal.SettingsWriter;

import com.google.android.gms.internal.ads.zzcce;

public final class AppGlobals {
    /** the ads environment: no context, no reporting */
    public static final class AdsEnvironment {
        private final SettingsWriter settings = new SettingsWriter();

        /** the application context */
        public Context zzd() {
            return null;
        }

        /** the ads settings */
        public Object zzi() {
            return settings;
        }

        /** reports an exception */
        public void zzw(Throwable error, String origin) {
        }
    }

    /** the ads resources: there are none */
    public static final class ResourceHolder {
        public Resources zze() {
            return null;
        }
    }

    public static final AppGlobals instance = new AppGlobals();

    public final zzcce viewTreeHelper = new zzcce();
    public final PrefsCacheManager prefsCacheManager = new PrefsCacheManager();
    public final AdsEnvironment adsEnvironment = new AdsEnvironment();
    public final ConcurrentCacheHolder bitmapCache = new ConcurrentCacheHolder(1);
    public final ResourceHolder resourceHolder = new ResourceHolder();
}
