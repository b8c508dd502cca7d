/*
 * On any broadcast, marks ad debug logging as needing a fresh check by clearing both shared flags.
 * It then asks ReceiverHelper to refresh with the received context.
 */
package app.ads.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ixravan.data.ReceiverHelper;
import adsutil.AdsLoggingBase;
import adsutil.DebugLogSettings;

public final class DebugLogReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Clearing both flags under the shared lock keeps readers from seeing one flag reset
        // without the other.
        synchronized (DebugLogSettings.lock) {
            DebugLogSettings.loggingEnabled = false;
            DebugLogSettings.enablementChecked = false;
            AdsLoggingBase.logInfo("Ad debug logging enablement is out of date.");
        }

        ReceiverHelper.refresh(context);
    }
}
