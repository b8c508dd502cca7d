// Stand-in for the Volley ErrorListener bundled in Google Mobile Ads (zzaqu).
package com.google.android.gms.internal.ads;

public interface zzaqu {
    void zza(zzaqz error);
}
