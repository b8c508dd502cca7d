// Stand-in for Google Mobile Ads' view tree helper (zzcce): it adds a global layout listener to
// the view's tree observer.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewTreeObserver;

public final class zzcce {
    public static void zza(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
}
