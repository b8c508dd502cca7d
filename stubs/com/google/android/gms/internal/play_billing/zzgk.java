// Stand-in for Play Billing's internal log proto: the billing result part of a log payload. Nothing is sent.
package com.google.android.gms.internal.play_billing;

public final class zzgk {
    /** newBuilder */
    public static zzgg zzy() {
        return new zzgg();
    }
}
