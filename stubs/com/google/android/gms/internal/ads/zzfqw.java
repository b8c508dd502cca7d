// Stand-in for a Google Mobile Ads latency reporter (zzfqw).
package com.google.android.gms.internal.ads;

public interface zzfqw {
    void zza(int count, long startMs);

    void zzb(int count, long startMs, String reason);
}
