// Stand-in for a Firebase Analytics measurement flag holder (shrunk to zzpg). Flags answer false.
package com.google.android.gms.internal.measurement;

public final class zzpg {
    public static boolean zzb() {
        return false;
    }

    public static boolean zzd() {
        return false;
    }

    public static boolean zzi() {
        return false;
    }
}
