// Stand-in for play-services-base's GoogleApiClient. No client is ever made, so the set stays empty.
package com.google.android.gms.common.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class GoogleApiClient {
    /** All clients. */
    public static final Set<GoogleApiClient> a = Collections.newSetFromMap(new WeakHashMap<GoogleApiClient, Boolean>());
}
