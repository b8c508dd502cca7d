/*
 * Watches one SharedPreferences file. When the changed key is listed for that file in any of the
 * owner's key maps, it marks the ads settings writer as not up to date.
 */
package app.ads.internal;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class PreferenceChangeListener
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PreferenceWatcher owner;
    public final String prefName;

    public PreferenceChangeListener(PreferenceWatcher owner, String prefName) {
        this.owner = owner;
        this.prefName = prefName;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Locks the owner, the same monitor PreferenceWatcher holds while appending to keyMaps, so
        // the list cannot change during this iteration.
        synchronized (owner) {
            for (PreferenceKeyMap map : (ArrayList<PreferenceKeyMap>) owner.keyMaps) {
                String name = prefName;
                Map m = map.keysByPref;
                if (m.containsKey(name)) {
                    if (((Set)m.get(name)).contains(key)) {
                        SettingsWriter writer = (SettingsWriter)adsruntime.AppGlobals.instance.adsEnvironment.zzi();
                        writer.setUpToDate(false);
                    }
                }
            }
        }
    }
}
