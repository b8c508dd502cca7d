// Stand-in for a Firebase Analytics measurement flag holder (shrunk to zznl). Flags answer false.
package com.google.android.gms.internal.measurement;

public final class zznl {
    public static boolean zzb() {
        return false;
    }
}
