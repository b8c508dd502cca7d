// Stand-in for Cloud Messaging's executor factory holder (shrunk to zze).
package com.google.android.gms.internal.cloudmessaging;

public final class zze {
    public static void zza() {
    }
}
