// Stand-in for play-services-base's GoogleApiManager (shrunk to h); a() reports a sign-out, which
// has nothing to tell here.
package com.google.android.gms.common.api.internal;

public class h {
    public static void a() {
    }
}
