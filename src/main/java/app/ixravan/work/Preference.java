/*
 * Immutable key and value pair whose value may be null. Equality and hashing both cover the two
 * fields, so instances with the same key and value can stand in for each other in hash-based
 * collections.
 */
package app.ixravan.work;

import kotlin.jvm.internal.Intrinsics;

public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Preference)) {
            return false;
        }
        Preference other = (Preference) obj;
        String otherKey = other.key;
        if (Intrinsics.areEqual(this.key, otherKey)) {
            return Intrinsics.areEqual(this.value, other.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int valueHash;
        // The hash is the key hash times 31 plus the value hash, with 0 used for a null value. The
        // key is dereferenced without a check, so a null key throws here.
        int hashCode = this.key.hashCode() * 31;
        Long boxed = this.value;
        if (boxed == null) {
            valueHash = 0;
        } else {
            valueHash = boxed.hashCode();
        }

        return hashCode + valueHash;
    }

    @Override
    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}
