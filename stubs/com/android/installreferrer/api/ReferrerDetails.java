// Stand-in for the Install Referrer library's ReferrerDetails.
package com.android.installreferrer.api;

import android.os.Bundle;

public final class ReferrerDetails {
    /** the original bundle from the store */
    public final Bundle a;

    public ReferrerDetails(Bundle bundle) {
        this.a = bundle;
    }
}
