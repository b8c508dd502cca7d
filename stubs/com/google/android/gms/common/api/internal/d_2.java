// Stand-in for play-services-base's ApiMethodImpl (shrunk to d_2): one call on an API client.
// Nothing runs it here, as no client ever connects.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;

public abstract class d_2 {
    private Result result;

    public d_2(Object api, GoogleApiClient client) {
    }

    public abstract Result createFailedResult(Status status);

    public abstract void doExecute(b_2 client);

    public void setResult(Result result) {
        this.result = result;
    }
}
