/*
 * Clears stored sign-in state. It wipes the preferences held by the SignInPrefsManager singleton,
 * then checks GoogleApiClient's set of all clients and finally calls h.a().
 */
package app.ixravan.signin;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.h;

import java.util.Iterator;
import java.util.Set;

import logging.TagLogger;

public abstract class SignInCommon {
    public static final TagLogger logger = new TagLogger("GoogleSignInCommon");

    public static void clearSignInState(Context context) {
        // On first use, getInstance builds the kind 0 manager, which loads the ItemStore account
        // and options before they are cleared here.
        SignInPrefsManager.getInstance(context).clearPreferences();
        Set set = GoogleApiClient.getAllClients();
        synchronized (set) {}
        Iterator iterator = set.iterator();
        if (iterator.hasNext()) {
            ((GoogleApiClient) iterator.next()).getClass();
            throw new UnsupportedOperationException();
        }
        h.a();
    }
}
