// Stand-in for the Facebook SDK's ShareContent: the shared fields it parcels are not kept here, so
// it reads and writes nothing of its own.
package app.ixravan.shared;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ContentModel implements Parcelable {
    public ContentModel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
