/*
 * Parcels shared Open Graph content as the base model's fields, then the Open Graph object, then
 * the preview type, and reads them back in that same order. On reading, the object's bundle is
 * copied into a fresh bundle behind a new OpenGraphObject, so the parcelled instance is not the
 * one kept.
 */
package app.ixravan.shared;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class OpenGraphContent extends ContentModel {
    public static final Parcelable.Creator<OpenGraphContent> CREATOR = new ModelCreator(3);
    public final OpenGraphObject openGraphObject;
    public final String previewType;

    public OpenGraphContent(Parcel in) {
        super(in);
        Bundle bundle = new Bundle();
        TypedHolder builder = new TypedHolder(0, false);
        builder.value = bundle;
        OpenGraphObject obj = (OpenGraphObject) in.readParcelable(OpenGraphObject.class.getClassLoader());
        // A null object still gives a non-null openGraphObject, backed by an empty bundle.
        if (obj != null) {
            Bundle objBundle = obj.bundle;
            Bundle copy = (Bundle) objBundle.clone();
            ((Bundle) builder.value).putAll(copy);
            bundle.putString("og:type", objBundle.getString("og:type"));
        }
        this.openGraphObject = new OpenGraphObject(builder);
        this.previewType = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(this.openGraphObject, 0);
        out.writeString(this.previewType);
    }
}
