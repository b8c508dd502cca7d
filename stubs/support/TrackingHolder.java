// Stand-in for a Facebook SDK tracking manager: the app's code only switches its enabled flag.
package support;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackingHolder {
    /** Static state the app's code reads and does not use. */
    public static TrackingState state;

    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
