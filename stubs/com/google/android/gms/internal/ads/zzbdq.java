// Stand-in for a Google Mobile Ads flag (zzbdq): it holds its default value, which zze() returns.
package com.google.android.gms.internal.ads;

public final class zzbdq {
    private final Object value;

    public zzbdq(Object value) {
        this.value = value;
    }

    public Object zze() {
        return value;
    }
}
