// Stand-in for Google Mobile Ads' context provider (zzciq).
package com.google.android.gms.internal.ads;

public interface zzciq extends zzhjm {
    /** the context */
    Object zza();
}
