/*
 * Binder interface with three calls that take a SignalParcel: checkPermission and validateAd
 * return booleans, and notifyStart returns nothing.
 */
package app.ads.internal;

import android.os.IInterface;

import wrappers.SignalParcel;
import adsignals.AdSignalData;

public interface ServiceCallbackInterface extends IInterface {
    boolean checkPermission(SignalParcel parcel, String firstValue, String secondValue);
    boolean validateAd(SignalParcel parcel, AdSignalData signalData);
    void notifyStart(SignalParcel parcel);
}
