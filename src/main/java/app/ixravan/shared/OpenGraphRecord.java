/*
 * Bundle-backed record read from a Parcel through the shared ModelCreator; it has no other
 * constructor.
 */
package app.ixravan.shared;

import android.os.Parcel;
import android.os.Parcelable;

public final class OpenGraphRecord extends BundleModel {
    public static final Parcelable.Creator<OpenGraphRecord> CREATOR = new ModelCreator(4);

    public OpenGraphRecord(Parcel parcel) {
        super(parcel);
    }
}
