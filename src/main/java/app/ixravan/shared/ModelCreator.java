/*
 * Rebuilds share models from a Parcel for Android's Parcelable machinery, with one creator
 * instance per model kind. createFromParcel and newArray switch on the same kind, so the array
 * type matches the object type.
 */
package app.ixravan.shared;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable creator of the share models; kind picks the model: 2 OpenGraphObject,
 * 3 OpenGraphContent, 4 OpenGraphRecord, 5 PhotoItem.
 */
public final class ModelCreator implements Parcelable.Creator {
    public final int kind;

    public ModelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (this.kind) {
            case 2:
                return new OpenGraphObject(source);
            case 3:
                return new OpenGraphContent(source);
            case 4:
                return new OpenGraphRecord(source);
            // Every kind other than 2, 3 and 4 falls here, so kind 5 and also a kind such as 0
            // read the parcel as a PhotoItem.
            default:
                return new PhotoItem(source);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 2:
                return new OpenGraphObject[size];
            case 3:
                return new OpenGraphContent[size];
            case 4:
                return new OpenGraphRecord[size];
            default:
                return new PhotoItem[size];
        }
    }
}
