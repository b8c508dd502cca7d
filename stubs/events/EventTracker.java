// Stand-in for a Facebook SDK event-tracking manager's static state: its callbacks object (typed
// as the app's merged ServiceCallbacks) is never set, and started records the first start.
package events;

import app.ixravan.core.ServiceCallbacks;

public final class EventTracker {
    public static ServiceCallbacks callbacks;

    public static boolean started;
}
