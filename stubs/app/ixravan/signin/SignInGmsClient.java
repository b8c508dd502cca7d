// Stand-in for play-services-auth's sign-in client (SignInClientImpl; named SignInGmsClient here).
// It never connects.
package app.ixravan.signin;

import android.os.Parcelable;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.internal.f_2;

public class SignInGmsClient extends f_2 implements b_2 {
    /** The sign-in options. */
    public Parcelable options;
}
