// Stand-in for Play Billing's internal log proto: the success log payload (BillingLogger's ApiSuccess entry). Nothing is sent.
package com.google.android.gms.internal.play_billing;

public final class zzge {
    /** newBuilder */
    public static zzgd zzy() {
        return new zzgd();
    }
}
