// Stand-in for Firebase Auth's bundled Strings helper (shrunk to zzah).
package com.google.android.gms.internal.firebase_auth_api;

public class zzah {
    /** isNullOrEmpty(s) */
    public static boolean zzc(String s) {
        return s == null || s.isEmpty();
    }
}
