// Stand-in for UMP's entry point (shrunk to consent_sdk.zza): zzb() is the consent information and
// zzc().zze(activity, listener) shows a consent form only when one is required, which is never, so
// the listener is told at once that the form is dismissed, with no error.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

public final class zza {
    private static final zza instance = new zza();
    private final zzj consentInformation = new zzj();

    public static zza zza(Context context) {
        return instance;
    }

    public zzj zzb() {
        return consentInformation;
    }

    public zza zzc() {
        return this;
    }

    public void zze(Activity activity, E4.b_2 onDismissed) {
        onDismissed.a(null);
    }
}
