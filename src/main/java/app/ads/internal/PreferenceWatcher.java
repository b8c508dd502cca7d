/*
 * Turns a flag-supplied description of preference files and keys into change listeners, and does
 * nothing while the enabling flag is false. registerListeners parses the description and registers
 * one PreferenceChangeListener for each file name not already watched. It then appends the parsed
 * map to keyMaps, which those listeners check on every change.
 */
package app.ads.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.zzbdq;
import com.google.android.gms.internal.ads.zzbdz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class PreferenceWatcher {
    public final Context context;
    /**
     * Keyed by file name, this keeps at most one listener per file however often registerListeners
     * runs.
     */
    public final HashMap preferenceListeners = new HashMap();
    /**
     * Gains one entry on every enabled registerListeners call, even when the same map is parsed
     * again.
     */
    public final ArrayList keyMaps = new ArrayList();

    public PreferenceWatcher(Context context) {
        this.context = context;
    }

    public final void registerListeners() {
        zzbdq zzkd = zzbdz.zzkd;
        app.ads.client.AdFlagsHolder flags = app.ads.client.AdFlagsHolder.INSTANCE;
        Object settingsValue = flags.flags.zza(zzkd);
        if (!((Boolean)settingsValue).booleanValue()) return;
        PrefsCacheManager cacheManager = adsruntime.AppGlobals.instance.prefsCacheManager;
        zzbdq zzkh = zzbdz.zzkh;
        String key = (String)flags.flags.zza(zzkh);
        HashMap parsed = PrefsCacheManager.parseKeyMap(key);
        for (String prefName : (Set<String>) parsed.keySet()) {
            synchronized (this) {
                if (preferenceListeners.containsKey(prefName)) continue;
                // The name "__default__" selects the app's default preferences; any other name
                // opens that file with mode 0 (private).
                SharedPreferences prefs = Objects.equals(prefName, "__default__")
                        ? PreferenceManager.getDefaultSharedPreferences(context)
                        : context.getSharedPreferences(prefName, 0);
                PreferenceChangeListener listener = new PreferenceChangeListener(this, prefName);
                // SharedPreferences holds listeners only weakly, so keeping them in this map keeps
                // them reachable.
                preferenceListeners.put(prefName, listener);
                ((SharedPreferences)prefs).registerOnSharedPreferenceChangeListener(listener);
            }
        }
        PreferenceKeyMap keyMap = new PreferenceKeyMap(parsed);
        synchronized (this) {
            keyMaps.add(keyMap);
        }
    }
}
