// Stand-in for Firebase Auth's passkey info (shrunk to zzaft).
package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONObject;

public class zzaft {
    /** fromJson(json) */
    public static zzaft zza(JSONObject json) {
        return new zzaft();
    }
}
