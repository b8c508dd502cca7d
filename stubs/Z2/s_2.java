// Stand-in for Google Mobile Ads' client singletons (shrunk to Z2.s_2): d is the instance and c
// its flag registry.
package Z2;

import com.google.android.gms.internal.ads.zzbdz;

public final class s_2 {
    public static final s_2 d = new s_2();

    public final zzbdz c = new zzbdz();
}
