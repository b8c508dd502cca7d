// Stand-in for Google Mobile Ads' flag definitions and registry (zzbdz): every flag keeps its
// default, which is off or empty.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbdz {
    /** close button style */
    public static final zzbdq zzbb = new zzbdq("default");
    /** close button fade duration in ms */
    public static final zzbdq zzbc = new zzbdq(0L);
    public static final zzbdq zzbd = new zzbdq(false);
    /** watch preference files */
    public static final zzbdq zzkd = new zzbdq(false);
    /** watched preference keys */
    public static final zzbdq zzkh = new zzbdq("");
    /** initialize on a background thread */
    public static final zzbdq zzkO = new zzbdq(false);
    public static final zzbdq zzlg = new zzbdq(false);

    /** initializes the flags */
    public static void zza(Context context) {
    }

    /** the flag's value */
    public Object zza(zzbdq flag) {
        return flag.zze();
    }
}
