// Stand-in for play-services-base's TelemetryData (shrunk to u_2); it carries no data.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class u_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
