// Stand-in for Firebase Auth's JSON parse exception (shrunk to zzxy).
package com.google.android.gms.internal.firebase_auth_api;

public class zzxy extends RuntimeException {
}
