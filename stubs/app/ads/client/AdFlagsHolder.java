// Stand-in for Google Mobile Ads' client flag holder (named app.ads.client.AdFlagsHolder here):
// flags is its flag registry.
package app.ads.client;

import com.google.android.gms.internal.ads.zzbdz;

public final class AdFlagsHolder {
    public static final AdFlagsHolder INSTANCE = new AdFlagsHolder();

    public final zzbdz flags = new zzbdz();
}
