/*
 * Rebuilds parcelled objects for one of two classes, chosen by the kind fixed at construction.
 * createFromParcel and newArray both switch on kind, and any value other than 10 is treated as a
 * Question. Kind 10 reads the tagged field format: each field carries an id and a size, and
 * reading continues until the end offset given in the object header. Because of this, field order
 * does not matter and unknown ids are skipped. A Question is read as plain values in a fixed order
 * with no ids, so its reads must match the writer exactly.
 */
package android.support.v4.media.session;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import ads.overlay.AdOverlayParcel;
import app.ixravan.listeners.Question;

/**
 * One Parcelable.Creator for several parcelables; kind selects the class: 10 AdOverlayParcel,
 * 13 Question. Each reads the fields in the order its writeToParcel writes them.
 */
public final class a_2 implements Parcelable.Creator {
    /**
     * Any value other than 10 makes this creator produce Questions.
     */
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.kind) {
            case 10: {
                // The returned value is the end offset of this object, and the loop below stops
                // when the data position reaches it.
                final int end = SafeParcelReader.validateObjectHeader(source);
                String adId = null;
                String adUrl = null;
                String clickUrl = null;
                String trackingUrl = null;
                String impressionUrl = null;
                String errorUrl = null;
                String webViewUrl = null;
                Intent overlayIntent = null;
                IBinder overlayListener = null;
                // A field missing from the parcel keeps its default here, null or false, when the
                // constructor is called.
                boolean useClientMode = false;
                while (source.dataPosition() < end) {
                    // Each header holds the field id used by the switch and the field's size.
                    final int header = SafeParcelReader.readHeader(source);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: adId = SafeParcelReader.createString(source, header); break;
                        case 3: adUrl = SafeParcelReader.createString(source, header); break;
                        case 4: clickUrl = SafeParcelReader.createString(source, header); break;
                        case 5: trackingUrl = SafeParcelReader.createString(source, header); break;
                        case 6: impressionUrl = SafeParcelReader.createString(source, header); break;
                        case 7: errorUrl = SafeParcelReader.createString(source, header); break;
                        case 8: webViewUrl = SafeParcelReader.createString(source, header); break;
                        case 9: overlayIntent = SafeParcelReader.createParcelable(source, header, Intent.CREATOR); break;
                        case 10: overlayListener = SafeParcelReader.readIBinder(source, header); break;
                        case 11: useClientMode = SafeParcelReader.readBoolean(source, header); break;
                        // The unknown field is skipped by its size, so the next header can still
                        // be read.
                        default: SafeParcelReader.skipUnknownField(source, header); break;
                    }
                }
                // Reading fails unless the position has landed exactly on the end offset.
                SafeParcelReader.ensureAtEnd(source, end);
                return new AdOverlayParcel(adId, adUrl, clickUrl, trackingUrl, impressionUrl, errorUrl, webViewUrl,
                        overlayIntent, overlayListener, useClientMode);
            }
            default: {
                // Kind 13. The status is not parcelled and stays 0.
                final Question question = new Question(0);
                // The strict order is question, three options, correct slot, then theme. A swapped
                // read would silently put a value into the wrong field, or read an int where a
                // string was written.
                question.question = source.readString();
                question.optionA = source.readString();
                question.optionB = source.readString();
                question.optionC = source.readString();
                question.correctSlot = source.readInt();
                question.theme = source.readString();
                return question;
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Uses the same kind rule as createFromParcel, so the array type always matches the
        // objects created.
        switch (this.kind) {
            case 10:
                return new AdOverlayParcel[size];
            default:
                return new Question[size];
        }
    }
}
