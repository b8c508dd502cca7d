/*
 * Carries one named user attribute with its timestamp, origin and a value kept in a long, double
 * or string slot. The Object-based constructor fills at most one slot. getValue() returns the
 * first filled slot, and writeToParcel() emits every field as a numbered safe-parcel entry.
 */
package app.ixravan.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UserAttributeParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new UserAttributeCreator(3);

    public final int versionCode;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final Double doubleValue;
    public final String stringValue;
    public final String origin;

    /**
     * Version 1 data carries the number as a Float, which is widened into the double slot; for
     * example, 1.5f is stored as 1.5. Other versions take doubleValue and ignore floatValue.
     */
    public UserAttributeParcel(int versionCode, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.versionCode = versionCode;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        if (versionCode == 1) {
            this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }

    /**
     * Checks the slots in a fixed order (long, then double, then string) and returns the first
     * non-null one, or null when all are empty.
     */
    public final Object getValue() {
        Long longValue = this.longValue;
        if (longValue != null) {
            return longValue;
        }
        Double doubleValue = this.doubleValue;
        if (doubleValue != null) {
            return doubleValue;
        }
        String stringValue = this.stringValue;
        if (stringValue != null) {
            return stringValue;
        }
        return null;
    }

    /**
     * Field ids must stay as written so that readers can match them. No id 5 is written; a
     * version-1 float travels as the double in id 8.
     */
    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeLong(parcel, 3, this.timestamp);
        SafeParcelWriter.writeLongObject(parcel, 4, this.longValue, false);
        SafeParcelWriter.writeString(parcel, 6, this.stringValue, false);
        SafeParcelWriter.writeString(parcel, 7, this.origin, false);
        SafeParcelWriter.writeDoubleObject(parcel, 8, this.doubleValue, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * name must be non-empty, or Preconditions.checkNotEmpty throws. Only Long, String and Double
     * values are accepted, so an Integer 5 or a Float throws IllegalArgumentException, while null
     * leaves all slots empty. Instances built this way are always version 2.
     */
    public UserAttributeParcel(long timestamp, Object value, String name, String origin) {
        Preconditions.checkNotEmpty(name);
        this.versionCode = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    /**
     * Passes the source's timestamp, value, name and origin to the constructor above, so the same
     * value-type and name rules apply.
     */
    public UserAttributeParcel(AttributeSource attributeSource) {
        this(attributeSource.timestamp, attributeSource.value, attributeSource.name, attributeSource.origin);
    }
}
