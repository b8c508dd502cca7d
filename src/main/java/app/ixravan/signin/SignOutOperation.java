/*
 * A sign-in API call that either revokes access, with mode 0, or signs out, with any other mode.
 * doExecute fetches the service proxy from the client and writes a SignInCallbackStub bound to
 * this operation, then the client's options, into a parcel. It sends this as transaction 102 or
 * 103, and the stub later completes the operation with the Status it receives. A failed call
 * yields the failing Status itself as its result.
 */
package app.ixravan.signin;

import android.os.Parcel;

import auth.AuthApis;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.internal.auth_api.zba;
import com.google.android.gms.internal.auth_api.zbc;

public final class SignOutOperation
        extends d_2 {
    /**
     * Mode 0 is revoke access; any other value is sign out.
     */
    public final int mode;

    public SignOutOperation(GoogleApiClient client, int mode) {
        super(AuthApis.SIGN_IN_API, client);
        this.mode = mode;
    }

    @Override
    public final Result createFailedResult(Status status) {
        int mode = this.mode;
        return status;
    }

    @Override
    public final void doExecute(b_2 client) {
        // The stub's kind must match the transaction: kind 0 with 102 and kind 1 with 103.
        // Otherwise the callback that arrives would not complete the operation.
        switch (mode) {
            case 0:
                {
                    SignInGmsClient signInClient = (SignInGmsClient) client;
                    zba service = (SignInServiceClient) signInClient.getService();
                    SignInCallbackStub callbacks = new SignInCallbackStub(this, 0);
                    Parcel parcel = service.zba();
                    // The callbacks are written before the options, in the order the service reads
                    // the parcel.
                    zbc.zbd(parcel, callbacks);
                    zbc.zbc(parcel, signInClient.options);
                    service.zbb(102, parcel);
                    return;
                }
            default:
                {
                    SignInGmsClient signInClient = (SignInGmsClient) client;
                    zba service = (SignInServiceClient) signInClient.getService();
                    SignInCallbackStub callbacks = new SignInCallbackStub(this, 1);
                    Parcel parcel = service.zba();
                    zbc.zbd(parcel, callbacks);
                    zbc.zbc(parcel, signInClient.options);
                    service.zbb(103, parcel);
                    return;
                }
        }
    }
}
