// Stand-in for a Firebase Analytics measurement flag holder (shrunk to zznr). Flags answer false.
package com.google.android.gms.internal.measurement;

public final class zznr {
    public static boolean zzb() {
        return false;
    }
}
