// Stand-in for Firebase Analytics' queued log-event job (kind 10, run on the measurement
// scheduler). The measurement stand-in records no events, so running it does nothing.
package stream;

import android.os.Bundle;

public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final int kind;

    public TaskRunnable(Object owner, String origin, String name, Bundle params, int kind) {
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
