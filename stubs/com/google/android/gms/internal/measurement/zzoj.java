// Stand-in for a Firebase Analytics measurement flag holder (shrunk to zzoj). Flags answer false.
package com.google.android.gms.internal.measurement;

public final class zzoj {
    public static boolean zzc() {
        return false;
    }
}
