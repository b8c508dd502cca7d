// Stand-in for Firebase In-App Messaging's analytics events manager (named AnalyticsSubscription
// here): the connector and the handle of its listener.
package messaging;

import analytics.AnalyticsBridge;

public class AnalyticsSubscription {
    public AnalyticsBridge bridge;
    public Object listenerHandle;
}
