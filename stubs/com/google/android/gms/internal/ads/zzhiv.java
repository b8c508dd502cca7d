// Stand-in for Google Mobile Ads' factory interface (zzhiv).
package com.google.android.gms.internal.ads;

public interface zzhiv extends zzhjm {
}
