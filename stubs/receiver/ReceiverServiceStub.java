// Stand-in for IReceiverService.Stub: a binder is wrapped in the proxy.
package receiver;

import android.os.IBinder;

public final class ReceiverServiceStub {
    /** asInterface */
    public static ReceiverService asInterface(IBinder binder) {
        return binder == null ? null : new ReceiverServiceProxy(binder);
    }
}
