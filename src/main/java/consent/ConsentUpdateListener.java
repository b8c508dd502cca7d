package consent;

import android.util.Log;

import app.ixravan.listeners.ConsentDismissListener;
import app.ixravan.listeners.MenuBaseActivity;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

/**
 * The consent information is up to date: the consent form is shown if one is required, and
 * ConsentDismissListener carries on once it is closed (or at once when none is needed). showTour
 * is handed on unchanged.
 */
public final class ConsentUpdateListener implements zzj.OnConsentInfoUpdateSuccessListener {
    public final MenuBaseActivity activity;
    public final zzj consentInfo;
    public final boolean showTour;

    public ConsentUpdateListener(MenuBaseActivity activity, zzj consentInfo, boolean showTour) {
        this.activity = activity;
        this.consentInfo = consentInfo;
        this.showTour = showTour;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Log.d("*#*#*GDPR", "consent information is updated");
        zza.zza(activity).zzc().zze(activity, new ConsentDismissListener(activity, consentInfo, showTour));
    }
}
