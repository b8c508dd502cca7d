// Stand-in for the Google Mobile Ads overlay's ad host (named AdHost here).
package com.google.android.gms.internal.ads;

public interface AdHost {
    void refreshState();
}
