// Stand-in for Google Mobile Ads' crash report flag (zzbgb): off.
package com.google.android.gms.internal.ads;

public final class zzbgb {
    public static final zzbdq zzb = new zzbdq(false);
}
