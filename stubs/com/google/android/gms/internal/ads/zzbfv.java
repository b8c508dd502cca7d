// Stand-in for Google Mobile Ads' verbose logging flag (zzbfv): off.
package com.google.android.gms.internal.ads;

public final class zzbfv {
    public static final zzbdq zza = new zzbdq(false);
}
