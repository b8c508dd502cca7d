// Stand-in for the thread factory of Glide's ActiveResources (an anonymous ThreadFactory): makes
// the thread that cleans up released resources.
package app.cache.data;

import java.util.concurrent.ThreadFactory;

public final class ChallengeCheckListener implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
