/*
 * Wraps a map from preference file name to the set of keys watched in that file.
 */
package app.ads.internal;

import java.util.HashMap;
import java.util.Map;

public final class PreferenceKeyMap {
    public final Map keysByPref;

    public PreferenceKeyMap(HashMap keysByPref) {
        this.keysByPref = keysByPref;
    }
}
