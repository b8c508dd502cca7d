// Stand-in for a Google Mobile Ads app event listener (named AdEventListener here).
package com.google.android.gms.internal.ads;

public interface AdEventListener {
    void onAdEvent(boolean flag, int code, String name, String value);
}
