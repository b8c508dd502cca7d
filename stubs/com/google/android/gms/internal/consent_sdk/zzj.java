// Stand-in for UMP's ConsentInformation (shrunk to consent_sdk.zzj): consent is never required and
// ads can always be requested. An update answers on the main thread, as the real one does.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class zzj {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(E4.i formError);
    }

    public void requestConsentInfoUpdate(Activity activity, E4.h parameters,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        return true;
    }

    public void reset() {
    }
}
