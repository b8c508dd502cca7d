// Stand-in for Firebase Auth's FirebaseUser implementation (shrunk to W4.d_2), filled from JSON.
package W4;

import com.google.android.gms.internal.firebase_auth_api.zzafm;

import java.util.List;

public class d_2 {
    /** Token state. */
    public zzafm a;
    /** Version. */
    public String w;
    /** Anonymous flag (FALSE when not anonymous). */
    public Boolean x;
    /** User metadata. */
    public e y;
    /** Passkeys. */
    public List C;

    public d_2(N4.h app, List providerData) {
    }

    /** Sets the multi-factor infos. */
    public void m(List factors) {
    }
}
