// Stand-in for Play Core's service connection manager of the review service: the pending
// requests, their lock, the connect count and the handler the requests run on. There is no store
// service here; requests run on the main thread's handler.
package playcore;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayCoreSession {
    public final Object lock = new Object();
    public final Set pending = new HashSet();
    public final AtomicInteger connectCount = new AtomicInteger();
    public final PlayCoreLogger logger;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PlayCoreSession(PlayCoreLogger logger) {
        this.logger = logger;
    }

    public Handler getHandler() {
        return this.handler;
    }
}
