// Stand-in for Firebase In-App Messaging's DisplayCallbacksImpl as built for one message (named
// MessageDisplayCallbacks here). It records nothing.
package callbacks;

import model.Message;

public class MessageDisplayCallbacks {
    public MessageDisplayCallbacks(Object impressionStore, Object timeSource, Object schedulers, Object rateLimiter,
            Object rateLimitSpec, Object metricsLogger, Object collectionSettings, Message message, String trigger) {
    }
}
