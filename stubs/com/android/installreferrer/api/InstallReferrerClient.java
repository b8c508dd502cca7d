// Stand-in for the Install Referrer library's InstallReferrerClient. The referrer service is
// unavailable here: setup finishes with FEATURE_NOT_SUPPORTED (2), and reading throws.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public class InstallReferrerClient {
    public InstallReferrerClient(Context context) {
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(2);
    }

    /** getInstallReferrer */
    public ReferrerDetails a() throws RemoteException {
        throw new RemoteException("Install referrer service is not available");
    }
}
