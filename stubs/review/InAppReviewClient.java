// Stand-in for Play Core's in-app review service client. Its session answers every review
// request with a no-op ReviewInfo (see ReviewTaskRunnable), so the review flow completes without
// showing anything.
package review;

import android.content.Context;

import playcore.PlayCoreLogger;
import playcore.PlayCoreSession;

public final class InAppReviewClient {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService", 0);
    public final Context context;
    public final String packageName;
    /** null when no review service can be used */
    public final PlayCoreSession session;

    public InAppReviewClient(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.session = new PlayCoreSession(new PlayCoreLogger("ReviewService", 0));
    }
}
