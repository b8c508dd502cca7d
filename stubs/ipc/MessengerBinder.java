// Stand-in for the IMessengerCompat proxy of Firebase's cloud messaging (a binder whose interface
// is "com.google.android.gms.iid.IMessengerCompat"); it only keeps the binder.
package ipc;

import android.os.IBinder;

public class MessengerBinder {
    public final IBinder binder;

    public MessengerBinder(IBinder binder) {
        this.binder = binder;
    }
}
