// Stand-in for Play Core's review request tasks. Kind 0 is the request itself: with no store
// here it answers at once with a no-op ReviewInfo, so nothing is shown. Kind 1 is the session's
// wrapper that runs the request once connected.
package review;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewTaskRunnable implements Runnable {
    public final Object owner;
    public final TaskCompletionSource taskSource;
    public final Object request;
    public final int kind;

    public ReviewTaskRunnable(Object owner, TaskCompletionSource taskSource, Object request, int kind) {
        this.owner = owner;
        this.taskSource = taskSource;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 1) {
            ((Runnable) this.request).run();
            return;
        }
        InAppReviewClient client = (InAppReviewClient) this.owner;
        PendingIntent noOp = PendingIntent.getActivity(client.context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        this.taskSource.trySetResult(new ReviewInfo(noOp, true));
    }
}
