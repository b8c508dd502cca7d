// Stand-in for Firebase In-App Messaging's DisplayCallbacksImpl (named MessageController here;
// built for one message by TourStep). It records nothing: data collection reads as off.
package callbacks;

import inapp.CompletionAction;
import inapp.DisplayCallbacks;
import model.Message;

public class MessageController implements DisplayCallbacks {
    /** Answers whether clicks may be recorded. */
    public final Limiter rateLimiter = new Limiter();
    /** Whether the impression was recorded. */
    public boolean metricsInitialized;
    /** The metrics writer's collaborators. */
    public final MetricsClient metricsClient = new MetricsClient();

    public MessageController(Object impressionStore, Object timeSource, Object schedulers, Object rateLimiter,
            Object rateLimitSpec, Object metricsLogger, Object collectionSettings, Message message, String trigger) {
    }

    /** Hands a metric write to the scheduler; nothing is sent here. */
    public static void sendMetric(Object pending, Object endpoint) {
    }

    @Override
    public void recordImpression() {
    }

    /** The message was dismissed, e.g. by a click or when its time ran out. */
    public void complete(CompletionAction action) {
    }

    public void initMetrics() {
        metricsInitialized = true;
    }

    public void logUnsupported(String action) {
    }

    public static class Limiter {
        public boolean isAllowed() {
            return false;
        }
    }

    public static class MetricsClient {
        public Object endpoint;
    }
}
