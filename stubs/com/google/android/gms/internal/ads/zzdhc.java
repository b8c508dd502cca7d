// Stand-in for a Google Mobile Ads ad response callback (zzdhc).
package com.google.android.gms.internal.ads;

public interface zzdhc {
    void zza(ads.AdResponse response);

    void zzb(String message);
}
