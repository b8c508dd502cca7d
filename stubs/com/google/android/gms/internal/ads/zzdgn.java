// Stand-in for Google Mobile Ads' click handler (zzdgn).
package com.google.android.gms.internal.ads;

public interface zzdgn {
    void zzdG();
}
