// Stand-in for a Google Mobile Ads banner request builder (named ads.BannerRequestFactory here):
// its request never yields an ad.
package ads;

import android.os.Bundle;

import futures.AdFuture;

public final class BannerRequestFactory {
    public Object adContext;

    public BannerRequestFactory buildRequest(Object context, Object a, String format, Object b, Object c, Bundle extras) {
        return this;
    }

    public AdFuture zzb() {
        return new AdFuture() {
        };
    }
}
