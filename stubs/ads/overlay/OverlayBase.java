// Stand-in for Google Mobile Ads' ad overlay (named ads.overlay.OverlayBase here): it holds the
// overlay's activity, its parcel and the reason it finished.
package ads.overlay;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.AdHost;

public class OverlayBase implements OverlayOwner {
    public final Activity activity;
    public AdOverlayInfoParcel overlayInfo;
    public AdHost adHost;
    public int finishReason;

    public OverlayBase(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }
}
