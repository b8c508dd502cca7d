package app.async;

import android.os.Handler;
import android.os.Looper;

import app.ixravan.core.WorkCallable;
import app.ixravan.signin.GameSession;
import threading.NamedThreadFactory;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class handles asynchronous tasks.
 */
public final class AsyncTask implements Runnable {
    // Handler to manage tasks after they are executed in a worker thread.
    public static MainHandler mainHandler;

    // Thread pool definition
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(10),
            new NamedThreadFactory(1));

    // The session whose work runs in the background thread.
    public final GameSession task;

    // Status of this task: 1 while pending, 3 once its result was handled on the main thread.
    public volatile int status;

    // This atomic flag is true when the task is cancelled.
    public final AtomicBoolean cancelled;

    /**
     * When set, TaskFuture.done posts nothing to the main thread, neither the result nor the null
     * sent on cancellation.
     */
    public final AtomicBoolean ignoreResult;

    // The associated executable task.
    public final WorkCallable callable;

    // Represents the future result of this task.
    public final TaskFuture future;

    /**
     * A count of one, so a single delivery releases every waiter; MainHandler counts it down after
     * the result message is handled, cancelled or not.
     */
    public final CountDownLatch doneLatch;

    /**
     * @param task The session that requested the background task.
     */
    public AsyncTask(GameSession task) {
        this.task = task;

        this.status = 1;
        this.cancelled = new AtomicBoolean();
        this.ignoreResult = new AtomicBoolean();

        // The callable must exist before the future, which wraps it; both receive this task while
        // it is still being constructed.
        this.callable = new WorkCallable(this);
        this.future = new TaskFuture(this, this.callable);

        this.doneLatch = new CountDownLatch(1);
    }

    /**
     * Posts the result of the backgrounded operation back to the main thread.
     *
     * @param result The result of the backgrounded operation.
     *               This data will be consumed by the main thread operations.
     */
    public final void postResult(Object result) {
        Handler handler;
        // The class lock makes concurrent first calls from pool threads create only one shared
        // handler. It is bound to the main looper, so the result is handled on the main thread
        // whichever thread posts it.
        synchronized (AsyncTask.class) {
            if (mainHandler == null) {
                mainHandler = new MainHandler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }

        // The message carries this task along with the result, so the handler can find the session
        // it belongs to.
        handler.obtainMessage(MainHandler.MSG_INT_RESULT, new ResultMessage(this, result)).sendToTarget();
    }

    /**
     * Performs the background operations.
     */
    @Override
    public final void run() {
        task.advance();
    }
}
