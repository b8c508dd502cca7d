// Stand-in for a shrunk RxJava-style disposable helper (like DisposableHelper.setOnce): keeps the
// handle that DialogHost.deliverResult receives on the parent observer.
package disposal;

import disposable.ResourceHandle;
import observers.ForwardingObserver;

public final class HandleUtils {
    public static void attach(ForwardingObserver observer, ResourceHandle handle) {
        observer.upstream = handle;
    }
}
