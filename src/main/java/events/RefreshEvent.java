package events;

import android.util.Log;

import app.ixravan.ixravan.IxravanApp;
import app.net.BackgroundTask;

import com.google.android.gms.internal.consent_sdk.zzj;

/**
 * Kind 19, posted to the network thread, reads the proverbs of the app's language again (after
 * the start or a change of language). Kind 20 is told that the consent information could not be
 * updated, which leaves the ads as they are.
 */
public final class RefreshEvent implements BackgroundTask, zzj.OnConsentInfoUpdateFailureListener {
	public final int kind;

	public RefreshEvent(int kind) {
		this.kind = kind;
	}

	@Override
	public void runTask() {
		IxravanApp.readProverbs();
	}

	@Override
	public void onConsentInfoUpdateFailure(E4.i formError) {
		Log.w("*#*#*CONSENT", "Consent information update failed");
	}
}
