// Stand-in for play-services-base's parcel helper (shrunk to zac).
package com.google.android.gms.internal.base;

import android.os.Parcel;

import com.google.android.gms.common.internal.u_2;

public class zac {
    /** Writes the telemetry data: only its presence, the stand-in holding nothing else. */
    public static void zac(Parcel parcel, u_2 data) {
        parcel.writeInt(data == null ? 0 : 1);
    }
}
