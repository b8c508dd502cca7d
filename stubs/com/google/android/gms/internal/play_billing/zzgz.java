// Stand-in for the builder of the details part of a log payload (zzhb).
package com.google.android.gms.internal.play_billing;

public final class zzgz {
    /** sets the int field of the details */
    public void zzl(int value) {
    }

    /** build */
    public Object zzf() {
        return new zzhb();
    }
}
