// Stand-in for a Google Mobile Ads overlay event (zzfvc).
package com.google.android.gms.internal.ads;

public interface zzfvc {
    /** event code */
    int zza();

    /** session id */
    String zzb();
}
