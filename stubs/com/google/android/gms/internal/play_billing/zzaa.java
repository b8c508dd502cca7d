// Stand-in for Play Billing's internal Preconditions.
package com.google.android.gms.internal.play_billing;

public final class zzaa {
    /** checkNotNull with a message */
    public static Object zzc(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
