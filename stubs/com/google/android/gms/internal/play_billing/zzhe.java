// Stand-in for a Play Billing internal whose one call the code makes is zzc() (the value it
// stands for).
package com.google.android.gms.internal.play_billing;

public interface zzhe {
    Object zzc();
}
