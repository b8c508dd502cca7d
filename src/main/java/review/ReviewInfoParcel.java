/*
 * Parcelable base whose CREATOR comes from ParcelableCreator and whose writer stores the pending
 * intent, then the flag as 1 or 0.
 */
package review;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;

public abstract class ReviewInfoParcel implements Parcelable {
  public static final Parcelable.Creator<ReviewInfoParcel> CREATOR = new ParcelableCreator(6);

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // The writer casts this to ReviewInfo, so only ReviewInfo instances can be written.
    ReviewInfo reviewInfo = (ReviewInfo) this;
    parcel.writeParcelable(reviewInfo.pendingIntent, 0);
    parcel.writeInt(reviewInfo.isNoOp ? 1 : 0);
  }
}
