/*
 * Keeps preference values in a map keyed by PreferencesKey, with a lock flag that blocks writes
 * once it is set. set writes or removes entries and throws when locked, while get still works.
 * equals and hashCode depend only on the map contents, so two instances holding the same entries
 * are equal whether locked or not. toString lists the entries one per line through
 * PreferenceEntryFormatter.
 */
package datastore;

import collections.CollectionUtils;

import runtime.KotlinChecks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MutablePreferences {
    public final Map<PreferencesKey, Object> preferences;
    /**
     * AtomicBoolean, so the lock can be read and changed from different threads without extra
     * synchronization.
     */
    public final AtomicBoolean locked;

    /**
     * Stores the given map itself without copying it, so writes made through set also appear in
     * the caller's map.
     */
    public MutablePreferences(Map map, boolean locked) {
        KotlinChecks.requireNotNullParameter(map, "preferencesMap");
        this.preferences = map;
        this.locked = new AtomicBoolean(locked);
    }

    public MutablePreferences(boolean locked) {
        this(new LinkedHashMap(), locked);
    }

    public final void ensureMutable() {
        if (!(!this.locked.get())) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.".toString());
        }
    }

    public final Object get(PreferencesKey preferencesKey) {
        KotlinChecks.requireNotNullParameter(preferencesKey, "key");
        return this.preferences.get(preferencesKey);
    }

    /**
     * A null value removes the key. A Set value is converted through CollectionUtils.toSet and
     * wrapped as unmodifiable, so the stored set can't be changed through this map.
     */
    public final void set(PreferencesKey preferencesKey, Object obj) {
        KotlinChecks.requireNotNullParameter(preferencesKey, "key");
        ensureMutable();
        Map<PreferencesKey, Object> map = this.preferences;
        if (obj == null) {
            ensureMutable();
            map.remove(preferencesKey);
            return;
        }
        if (!(obj instanceof Set)) {
            map.put(preferencesKey, obj);
            return;
        }
        Set set = Collections.unmodifiableSet(CollectionUtils.toSet((Iterable) obj));
        KotlinChecks.requireNotNullValue(set, "unmodifiableSet(value.toSet())");
        map.put(preferencesKey, set);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof MutablePreferences ? KotlinChecks.areEqual(this.preferences, ((MutablePreferences) obj).preferences) : false;
    }

    @Override
    public final int hashCode() {
        return this.preferences.hashCode();
    }

    @Override
    public final String toString() {
        return CollectionUtils.joinToString((Iterable) this.preferences.entrySet(), ",\n", "{\n", "\n}", PreferenceEntryFormatter.INSTANCE, 24);
    }
}
