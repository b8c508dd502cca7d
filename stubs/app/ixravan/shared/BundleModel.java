// Stand-in for the Facebook SDK's ShareOpenGraphValueContainer: a parcelable bundle of values, taken
// from a builder's bundle or read from a parcel.
package app.ixravan.shared;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BundleModel implements Parcelable {
    public final Bundle bundle;

    public BundleModel(TypedHolder builder) {
        this.bundle = (Bundle) ((Bundle) builder.value).clone();
    }

    public BundleModel(Parcel parcel) {
        this.bundle = parcel.readBundle(BundleModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(this.bundle);
    }
}
