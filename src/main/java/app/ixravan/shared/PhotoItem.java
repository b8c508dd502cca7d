/*
 * Parcels a photo as an extras bundle, an optional bitmap, an optional image Uri, a user-generated
 * flag and a caption. The constructor reads these in exactly the order writeToParcel writes them,
 * so changing one side without the other misreads every later field.
 */
package app.ixravan.shared;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class PhotoItem implements Parcelable {
    public static final Parcelable.Creator<PhotoItem> CREATOR = new ModelCreator(5);
    public final Bitmap bitmap;
    public final String caption;
    public final Bundle extras;
    public final Uri imageUri;
    public final boolean userGenerated;

    public PhotoItem(Parcel in) {
        this.extras = in.readBundle();
        this.bitmap = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
        this.imageUri = (Uri) in.readParcelable(Uri.class.getClassLoader());
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        this.userGenerated = in.readByte() != 0;
        this.caption = in.readString();
    }

    public final void writeExtras(Parcel out, int flags) {
        out.writeBundle(this.extras);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        writeExtras(out, flags);
        out.writeParcelable(this.bitmap, 0);
        out.writeParcelable(this.imageUri, 0);
        out.writeByte(this.userGenerated ? (byte) 1 : (byte) 0);
        out.writeString(this.caption);
    }
}
