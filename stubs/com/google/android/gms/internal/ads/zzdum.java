// Stand-in for Google Mobile Ads' timestamp provider (zzdum).
package com.google.android.gms.internal.ads;

public interface zzdum {
}
