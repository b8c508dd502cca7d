// Stand-in for the builder of Play Billing's failure log payload (zzga).
package com.google.android.gms.internal.play_billing;

public final class zzfz {
    /** setResult */
    public void zzl(zzgg result) {
    }

    /** setDetails */
    public void zzm(zzhb details) {
    }

    /** setOperation */
    public void zzn(int operation) {
    }

    /** build */
    public Object zzf() {
        return new zzga();
    }
}
