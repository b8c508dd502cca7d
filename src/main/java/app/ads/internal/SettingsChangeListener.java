/*
 * Keeps the PrefsCacheManager's cached value in step with stored preferences. On any change, it
 * rereads prefKey through PrefsReader and stores the result in cachedValue.
 */
package app.ads.internal;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PrefsReader;

public final class SettingsChangeListener
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context appContext;
    public final PrefsCacheManager cacheHolder;
    public final String prefKey;

    public SettingsChangeListener(PrefsCacheManager cacheHolder, Context appContext,
                                   String prefKey) {
        this.cacheHolder = cacheHolder;
        this.appContext = appContext;
        this.prefKey = prefKey;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The changed key is ignored, so a change to any key in the watched file triggers a fresh
        // read.
        cacheHolder.cachedValue.set(PrefsReader.read(appContext, prefKey));
    }
}
