// Stand-in for a Firebase Analytics measurement flag holder (shrunk to zzop). Flags answer false.
package com.google.android.gms.internal.measurement;

public final class zzop {
    public static boolean zzb() {
        return false;
    }
}
