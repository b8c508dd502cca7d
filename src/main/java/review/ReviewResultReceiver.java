/*
 * Result receiver that completes its task with a null result on any delivery and ignores the
 * result code and bundle.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewResultReceiver extends ResultReceiver {
  public final TaskCompletionSource taskSource;

  public ReviewResultReceiver(Handler handler, TaskCompletionSource taskSource) {
    super(handler);
    this.taskSource = taskSource;
  }

  @Override
  public final void onReceiveResult(int resultCode, Bundle bundle) {
    // trySetResult leaves an already completed task unchanged instead of throwing, so a repeated
    // delivery has no effect.
    this.taskSource.trySetResult(null);
  }
}
