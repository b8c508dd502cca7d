// Stand-in for Google Mobile Ads' crash reporter (zzbvs): a report is dropped.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbvs {
    private static final zzbvs instance = new zzbvs();

    public static zzbvs zza(Context context) {
        return instance;
    }

    public void zzg(Throwable error, String origin) {
    }
}
