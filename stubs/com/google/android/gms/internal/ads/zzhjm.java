// Stand-in for Google Mobile Ads' provider interface (zzhjm).
package com.google.android.gms.internal.ads;

public interface zzhjm {
    Object zzb();
}
