// Stand-in for a Google Mobile Ads future callback (zzgea).
package com.google.android.gms.internal.ads;

public interface zzgea {
    void zza(Throwable error);

    void zzb(Object result);
}
