/*
 * Receives the sign-in service's result callbacks over Binder and passes each Status back to the
 * SignOutOperation that created this stub. zba reads the incoming transaction by code, unpacks a
 * Status from the parcel and calls the matching callback. The kind field, copied from the
 * operation's mode, decides which callback completes the operation: kind 0 accepts revoke-access
 * results and kind 1 accepts sign-out results. A result of the other type goes to rejectStatus or
 * reportStatus.
 */
package app.ixravan.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbb;
import com.google.android.gms.internal.auth_api.zbc;

public final class SignInCallbackStub extends zbb implements SignInCallbacks {
    /**
     * Mirrors SignOutOperation.mode, so the stub accepts the result of the call the operation
     * actually sent.
     */
    public final int kind;
    /**
     * Completed through setResult once the matching callback arrives.
     */
    public final SignOutOperation operation;

    public SignInCallbackStub(SignOutOperation signOutOperation, int mode) {
        // The Binder interface descriptor that this stub answers for.
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
        kind = mode;
        operation = signOutOperation;
    }

    @Override // SignInCallbacks
    public void onSignOutResult(Status status) {
        // Kind 1 comes from a sign-out request, so only that stub completes the operation here.
        switch (kind) {
            case 1:
                operation.setResult(status);
                return;

            default:
                reportStatus(status);
                return;
        }
    }

    public final void rejectStatus(Status status) {
        throw new UnsupportedOperationException();
    }

    public final void reportStatus(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.gms.internal.auth_api.zbb
    public final boolean zba(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (i) {
            case 101:
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) zbc.zba(parcel, GoogleSignInAccount.CREATOR);
                Status status = (Status) zbc.zba(parcel, Status.CREATOR);
                zbc.zbb(parcel);
                throw new UnsupportedOperationException();
            case 102:
                Status status2 = (Status) zbc.zba(parcel, Status.CREATOR);
                zbc.zbb(parcel);
                onRevokeAccessResult(status2);
                break;
            case 103:
                Status status3 = (Status) zbc.zba(parcel, Status.CREATOR);
                zbc.zbb(parcel);
                onSignOutResult(status3);
                break;
            default:
                return false;
        }
        // Only the handled codes reach this point, and the reply carries an empty no-exception
        // header back to the caller.
        parcel2.writeNoException();
        return true;
    }

    @Override // SignInCallbacks
    public void onRevokeAccessResult(Status status) {
        // Kind 0 comes from a revoke-access request, so that stub completes the operation with
        // this Status.
        switch (kind) {
            case 0:
                operation.setResult(status);
                return;

            default:
                rejectStatus(status);
                return;
        }
    }
}
