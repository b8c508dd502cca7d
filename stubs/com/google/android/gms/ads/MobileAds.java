// Stand-in for Google Mobile Ads' MobileAds: only setRequestConfiguration (shrunk to a), which
// hands the configuration to the settings manager.
package com.google.android.gms.ads;

import R2.s_2;
import Z2.O0_2;

public final class MobileAds {
    /** setRequestConfiguration */
    public static void a(s_2 requestConfiguration) {
        O0_2.f().g = requestConfiguration;
    }
}
