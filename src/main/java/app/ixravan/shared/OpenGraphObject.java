/*
 * Bundle-backed Open Graph object, parcelled through the shared ModelCreator and built either from
 * a holder or from a Parcel.
 */
package app.ixravan.shared;

import android.os.Parcel;
import android.os.Parcelable;

public final class OpenGraphObject extends BundleModel {
    public static final Parcelable.Creator<OpenGraphObject> CREATOR = new ModelCreator(2);

    public OpenGraphObject(TypedHolder b) {
        super(b);
    }

    public OpenGraphObject(Parcel parcel) {
        super(parcel);
    }
}
