// Stand-in for Google Mobile Ads' settings manager client (shrunk to Z2.d0_2): every call does
// nothing.
package Z2;

import android.os.RemoteException;

public class d0_2 {
    /** sets the initialization listener */
    public void zzs(N0_2 listener) throws RemoteException {
    }

    /** sets the adapter creator */
    public void zzo(com.google.android.gms.internal.ads.zzbqk creator) throws RemoteException {
    }

    /** sets the request configuration */
    public void zzu(c1_2 configuration) throws RemoteException {
    }
}
