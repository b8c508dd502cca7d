// Stand-in for a Firebase Analytics measurement flag holder (shrunk to zzmz). Flags answer 0.
package com.google.android.gms.internal.measurement;

public final class zzmz {
    public static long zzab() {
        return 0L;
    }

    public static long zzad() {
        return 0L;
    }
}
