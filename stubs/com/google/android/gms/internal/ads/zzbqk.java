// Stand-in for Google Mobile Ads' mediation adapter creator (zzbqk).
package com.google.android.gms.internal.ads;

public final class zzbqk {
}
