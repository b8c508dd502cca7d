// Stand-in for Firebase In-App Messaging's deferred metric write (an RxJava Completable in the SDK,
// named MetricTask here). Nothing is written.
package metrics;

public class MetricTask {
    /** The pending write, handed to MessageController.sendMetric. */
    public Object execute() {
        return null;
    }
}
