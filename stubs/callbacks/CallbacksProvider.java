// Stand-in for Firebase In-App Messaging's DisplayCallbacksFactory (named CallbacksProvider here):
// the collaborators handed to each message's display callbacks.
package callbacks;

public class CallbacksProvider {
    public Object impressionStore;
    public Object timeSource;
    public Object schedulers;
    public Object rateLimiter;
    public Object rateLimitSpec;
    public Object metricsLogger;
    public Object collectionSettings;
}
