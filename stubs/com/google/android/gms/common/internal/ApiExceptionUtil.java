// Stand-in for play-services-base's ApiExceptionUtil (the served play-services-base AAR holds it,
// but also holds classes that are stand-ins here, e.g. GoogleApiClient).
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class ApiExceptionUtil {
    public static ApiException fromStatus(Status status) {
        return new ApiException(status);
    }
}
