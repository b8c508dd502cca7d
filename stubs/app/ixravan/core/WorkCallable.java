// Stand-in for library callables under one name: AndroidX loader's ModernAsyncTask worker (owner
// an app.async.AsyncTask) and the Crashlytics startup callable whose owner ResultHandler reads.
package app.ixravan.core;

import android.os.Binder;
import android.os.Process;

import app.async.AsyncTask;

import java.util.concurrent.Callable;

public final class WorkCallable implements Callable {
    public final Object owner;

    public WorkCallable(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object call() throws Exception {
        AsyncTask task = (AsyncTask) this.owner;
        // Once invoked, the result is posted from here, so the future's done() posts nothing.
        task.ignoreResult.set(true);
        Object result = null;
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            result = task.task.loadInBackground();
            Binder.flushPendingCommands();
        }
        catch (Throwable t) {
            task.cancelled.set(true);
            throw t;
        }
        finally {
            task.postResult(result);
        }
        return result;
    }
}
