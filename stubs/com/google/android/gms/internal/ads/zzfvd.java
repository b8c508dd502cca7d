// Stand-in for a Google Mobile Ads overlay event listener (zzfvd).
package com.google.android.gms.internal.ads;

public interface zzfvd {
    void zza(zzfvc event);
}
