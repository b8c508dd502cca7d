// Stand-in for a Firebase Analytics measurement flag holder (shrunk to zzne). Flags answer false.
package com.google.android.gms.internal.measurement;

public final class zzne {
    public static boolean zzb() {
        return false;
    }
}
