// Stand-in for the builder of the billing result part of a log payload (zzgk).
package com.google.android.gms.internal.play_billing;

public final class zzgg {
    /** setDebugMessage */
    public void zzm(String debugMessage) {
    }

    /** setResponseCode */
    public void zzn(int responseCode) {
    }

    /** setReason */
    public void zzo(int reason) {
    }
}
