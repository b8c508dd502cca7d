// Stand-in for Firebase Auth's reCAPTCHA config response (shrunk to zzafn).
package com.google.android.gms.internal.firebase_auth_api;

public class zzafn {
    private String siteKey;

    /** The reCAPTCHA Enterprise site key (null when none is configured). */
    public String zza() {
        return siteKey;
    }
}
