// Stand-in for Firebase Cloud Messaging's RemoteMessage (shrunk to V5.s_2).
package V5;

import android.os.Bundle;

public class s_2 {
    /** The message data bundle. */
    public Bundle a;

    public s_2(Bundle bundle) {
        this.a = bundle;
    }
}
