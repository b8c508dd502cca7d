// Stand-in for Google Mobile Ads' ad web view (zzcgm).
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public interface zzcgm {
    ViewGroup.LayoutParams getLayoutParams();

    ViewParent getParent();

    /** context */
    Object zzE();

    /** view */
    View zzF();

    /** activity */
    Activity zzi();

    void zzao(boolean value);
}
