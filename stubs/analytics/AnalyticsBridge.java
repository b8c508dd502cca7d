// Stand-in for Firebase's AnalyticsConnector (named AnalyticsBridge here). Nothing is logged and
// no listener is ever called.
package analytics;

import android.os.Bundle;

import receivers.EventReceiver;

public interface AnalyticsBridge {
    void logEvent(Bundle params, String origin, String name);

    /** Registers a listener for an origin and answers its handle. */
    Object registerListener(String origin, EventReceiver listener);
}
