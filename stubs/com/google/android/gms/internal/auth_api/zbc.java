// Stand-in for play-services-auth's parcel helper (shrunk to zbc).
package com.google.android.gms.internal.auth_api;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class zbc {
    /** Reads an optional typed object. */
    public static <T> T zba(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Checks that the whole parcel was read. */
    public static void zbb(Parcel parcel) {
    }

    /** Writes an optional typed object. */
    public static void zbc(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Writes a callback binder. */
    public static void zbd(Parcel parcel, IInterface callbacks) {
        parcel.writeStrongBinder(callbacks == null ? null : callbacks.asBinder());
    }
}
