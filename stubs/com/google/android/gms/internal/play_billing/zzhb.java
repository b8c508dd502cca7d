// Stand-in for Play Billing's internal log proto: the details part of a log payload. Nothing is sent.
package com.google.android.gms.internal.play_billing;

public final class zzhb {
    /** newBuilder */
    public static zzgz zzy() {
        return new zzgz();
    }
}
