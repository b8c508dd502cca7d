package app.async;

import android.util.Log;

import app.ixravan.core.WorkCallable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * A custom Future class for the background tasks.
 *
 * The done() method of this class is invoked when the task has finished.
 * The result of this task is posted to the application's UI thread.
 */
public final class TaskFuture extends FutureTask {

    public final AsyncTask owner;

    /**
     * @param owner The task whose result is delivered
     */
    public TaskFuture(AsyncTask owner, WorkCallable callable) {
        super(callable);
        this.owner = owner;
    }

    /**
     * Called when the computation has completed, normally or not.
     */
    @Override
    public final void done() {
        try {
            // done() runs only after completion, so get() returns without waiting. It throws
            // CancellationException if the task was cancelled, or ExecutionException wrapping what
            // the callable threw.
            final Object result = get();

            // Pass the result to the main thread unless it should be ignored.
            if (!owner.ignoreResult.get()) {
                owner.postResult(result);
            }
        }
        catch (InterruptedException e) {
            Log.w("AsyncTask", e);
        }
        catch (ExecutionException e) {
            // Rethrows the callable's own failure, unwrapped, on the thread that completed the
            // future.
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        }
        catch (CancellationException e) {
            // Cancellation still posts a null result, so the main thread handles the task and
            // releases its latch.
            if (!owner.ignoreResult.get()) {
                owner.postResult(null);
            }
        }
        catch (Throwable t) {
            throw new RuntimeException("An error occurred while executing doInBackground()", t);
        }
    }
}
