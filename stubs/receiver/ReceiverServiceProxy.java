// Stand-in for IReceiverService.Stub.Proxy: it holds the remote binder the app's code transacts on.
package receiver;

import android.os.IBinder;

public final class ReceiverServiceProxy implements ReceiverService {
    public final IBinder remote;

    public ReceiverServiceProxy(IBinder remote) {
        this.remote = remote;
    }
}
