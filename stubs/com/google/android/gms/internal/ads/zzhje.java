// Stand-in for a Google Mobile Ads provider (zzhje).
package com.google.android.gms.internal.ads;

public interface zzhje extends zzhjm {
}
