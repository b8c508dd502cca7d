// Stand-in for the builder of Play Billing's success log payload (zzge).
package com.google.android.gms.internal.play_billing;

public final class zzgd {
    /** setDetails */
    public void zzl(zzhb details) {
    }

    /** setOperation */
    public void zzm(int operation) {
    }

    /** build */
    public Object zzf() {
        return new zzge();
    }
}
