/*
 * Rebuilds a UserAttributeParcel from a SafeParcel-encoded Parcel. It reads one field header at a
 * time until the object's end position and fills the matching local for each header. When the
 * parcel is used up, it passes all eight values to the constructor; any field the parcel lacks
 * keeps its default.
 */
package app.ixravan.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a UserAttributeParcel back from the fields its writeToParcel wrote (kind 3): 1 version, 2
 * name, 3 timestamp, 4 long value, 5 float value (version 1), 6 string value, 7 origin, 8 double
 * value.
 */
public final class UserAttributeCreator implements Parcelable.Creator<UserAttributeParcel> {
    public final int kind;

    public UserAttributeCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public UserAttributeParcel createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends, which
        // bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String name = null;
        long timestamp = 0L;
        // Boxed types let an absent value stay null rather than read as zero.
        Long longValue = null;
        Float floatValue = null;
        String stringValue = null;
        String origin = null;
        Double doubleValue = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The header holds both the field id and the field's size, so each reader consumes
            // exactly its own field.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    longValue = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 5:
                    floatValue = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                case 6:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    origin = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    doubleValue = SafeParcelReader.readDoubleObject(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their size, so a parcel with extra fields still
                    // reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the reads did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UserAttributeParcel(versionCode, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }

    @Override
    public UserAttributeParcel[] newArray(int size) {
        // The array's slots all start null.
        return new UserAttributeParcel[size];
    }
}
