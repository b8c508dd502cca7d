/*
 * Names a preference. Two keys are equal and hash alike exactly when their names match, so a new
 * key with the same name finds the same map entry. A null name makes hashCode throw.
 */
package datastore;

import runtime.KotlinChecks;

public final class PreferencesKey {
    public final String name;

    public PreferencesKey(String str) {
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof PreferencesKey ? KotlinChecks.areEqual(this.name, ((PreferencesKey) obj).name) : false;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
