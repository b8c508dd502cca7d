// Stand-in for Play Billing's internal BillingHelper: logging and reading response codes out of
// the store's bundles and intents.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import billingcore.PurchaseResult;

public final class zzb {
    /** logVerbose */
    public static void zzj(String tag, String message) {
        Log.v(tag, message);
    }

    /** logWarn */
    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    /** logWarn with a throwable */
    public static void zzl(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /** getResponseCodeFromBundle: 6 (ERROR) when the bundle or its code is missing */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        return code instanceof Integer ? (Integer) code : (code == null ? 0 : 6);
    }

    /** getDebugMessageFromBundle */
    public static String zzg(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }

    /** getBillingResultFromIntent */
    public static PurchaseResult zze(Intent intent, String tag) {
        if (intent == null) {
            return new PurchaseResult(6, "An internal error occurred.");
        }
        return new PurchaseResult(zzb(intent.getExtras(), tag), zzg(intent.getExtras(), tag));
    }
}
