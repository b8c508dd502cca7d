// Stand-in for a Google Mobile Ads settings provider (named adsproviders.AdsSettingsProvider here).
package adsproviders;

import com.google.android.gms.internal.ads.zzdum;

public final class AdsSettingsProvider {
    public AdsSettingsProvider(zzdum timestampProvider) {
    }
}
