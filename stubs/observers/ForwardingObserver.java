// Stand-in for a shrunk RxJava-style parent observer: DialogHost forwards results to its
// downstream, and HandleUtils.attach keeps the upstream handle on it.
package observers;

import disposable.ResourceHandle;
import reactive.ResultObserver;

public class ForwardingObserver {
    public ResultObserver downstream;
    public ResourceHandle upstream;
}
