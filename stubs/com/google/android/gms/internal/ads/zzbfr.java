// Stand-in for Google Mobile Ads' initialization thread flags (zzbfr): both off.
package com.google.android.gms.internal.ads;

public final class zzbfr {
    public static final zzbdq zza = new zzbdq(false);
    public static final zzbdq zzb = new zzbdq(false);
}
