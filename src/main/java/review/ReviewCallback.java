/*
 * Binder stub that holds a review client and a task completion source for one review request, with
 * its own logger for install callbacks.
 */
package review;

import com.google.android.gms.tasks.TaskCompletionSource;

import playcore.BinderStub;
import playcore.PlayCoreLogger;

public final class ReviewCallback extends BinderStub {
  public final PlayCoreLogger logger;
  public final InAppReviewClient reviewClient;
  public final TaskCompletionSource taskSource;

  public ReviewCallback(InAppReviewClient reviewClient, TaskCompletionSource taskSource) {
    super();
    PlayCoreLogger logger = new PlayCoreLogger("OnRequestInstallCallback", 0);
    this.reviewClient = reviewClient;
    // attachInterface registers this object under the callback descriptor, so an in-process lookup
    // by that descriptor returns this stub.
    attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
    this.logger = logger;
    this.taskSource = taskSource;
  }
}
