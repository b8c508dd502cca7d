// Stand-in for Google Mobile Ads' AdOverlayInfoParcel, with the fields the code reads under their
// shrunk names, and the overlay's background settings.
package com.google.android.gms.ads.internal.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzcgm;
import com.google.android.gms.internal.ads.zzdgn;

public final class AdOverlayInfoParcel implements Parcelable {
    /** version info: d is useClientJar */
    public static final class VersionInfo {
        public boolean d;
    }

    /** launcher intent info */
    public adoverlay.LauncherIntentInfo a;
    /** click listener */
    public adclient.AdClickListener b;
    /** overlay listener */
    public Object c;
    /** ad web view */
    public zzcgm d;
    /** overlay type */
    public int A;
    /** ad overlay listener */
    public Object y;
    public VersionInfo C = new VersionInfo();
    /** click handler */
    public zzdgn K;
    public app.ads.core.GameSettings backgroundSettings;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
