// Stand-in for Firebase Auth's token state (shrunk to zzafm).
package com.google.android.gms.internal.firebase_auth_api;

public class zzafm {
    /** fromJson(json) */
    public static zzafm zzb(String json) {
        return new zzafm();
    }
}
