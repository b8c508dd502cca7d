// Stand-in for Google Mobile Ads' client config provider (zzcjc).
package com.google.android.gms.internal.ads;

public interface zzcjc extends zzhjm {
}
