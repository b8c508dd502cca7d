// Stand-in for a Google Mobile Ads async callable (zzgdk).
package com.google.android.gms.internal.ads;

public interface zzgdk {
    futures.AdFuture zza();
}
