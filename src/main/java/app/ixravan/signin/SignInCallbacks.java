/*
 * Binder interface with the two sign-in result callbacks, sign-out and revoke-access, each
 * delivering a Status.
 */
package app.ixravan.signin;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {
    void onSignOutResult(Status status);

    void onRevokeAccessResult(Status status);
}
