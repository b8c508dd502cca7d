// Stand-in for Play Billing's internal log proto: the failure log payload (BillingLogger's ApiFailure entry). Nothing is sent.
package com.google.android.gms.internal.play_billing;

public final class zzga {
    /** newBuilder */
    public static zzfz zzy() {
        return new zzfz();
    }
}
