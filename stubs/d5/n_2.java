// Stand-in for Firebase Crashlytics' CrashlyticsController (shrunk to d5.n_2). No report is written
// or sent.
package d5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class n_2 {
    /** The background worker. */
    public final Worker e_2 = new Worker();
    /** The report sender. */
    public final Reports m = new Reports();
    /** Completed when unsent reports are to be sent. */
    public final TaskCompletionSource q = new TaskCompletionSource();

    public static void b(n_2 controller) {
    }

    /** Runs each task at once, on the caller's thread. */
    public static class Worker {
        public Task k(Callable callable) {
            try {
                return Tasks.forResult(callable.call());
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }

    /** Sends nothing. */
    public static class Reports {
        public Task l(String sessionId, Executor executor) {
            return Tasks.forResult(null);
        }
    }
}
