// Stand-in for Play Billing's internal ImmutableList.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class zzai<E> extends AbstractList<E> {
    private final List<E> items;

    private zzai(List<E> items) {
        this.items = items;
    }

    /** copyOf */
    public static zzai zzj(Collection items) {
        // Null elements are kept in this stub, unlike Guava's ImmutableList.copyOf, which throws.
        return new zzai(new ArrayList(items));
    }

    /** of() */
    public static zzai zzk() {
        return new zzai(new ArrayList());
    }

    @Override
    public E get(int index) {
        return this.items.get(index);
    }

    @Override
    public int size() {
        return this.items.size();
    }
}
