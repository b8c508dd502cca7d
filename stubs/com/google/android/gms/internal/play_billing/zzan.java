// Stand-in for Play Billing's internal Iterables.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzan {
    /** getFirst */
    public static Object zza(Iterable iterable, Object defaultValue) {
        Iterator iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }
}
