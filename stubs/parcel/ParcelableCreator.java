// Stand-in for Play Core's Parcelable creators, merged under one class by kind. Kind 6 reads a
// ReviewInfo in the order ReviewInfoParcel writes it: the intent, then the no-op flag.
package parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import review.ReviewInfo;

public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        PendingIntent pendingIntent = parcel.readParcelable(PendingIntent.class.getClassLoader());
        return new ReviewInfo(pendingIntent, parcel.readInt() != 0);
    }

    @Override
    public Object[] newArray(int size) {
        return new ReviewInfo[size];
    }
}
