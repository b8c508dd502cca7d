/*
 * Proxy for the remote sign-in service binder. SignOutOperation sends its revoke-access and
 * sign-out transactions through it.
 */
package app.ixravan.signin;

import android.os.IBinder;

import com.google.android.gms.internal.auth_api.zba;

public final class SignInServiceClient extends zba {
    public SignInServiceClient(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
