// Stand-in for Firebase Crashlytics' Utils (shrunk to d5.y_2).
package d5;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.TimeoutException;

public class y_2 {
    /** awaitEvenIfOnMainThread(task): the stand-in's tasks are already complete. */
    public static Object a(Task task) throws InterruptedException, TimeoutException {
        if (!task.isComplete()) {
            throw new TimeoutException();
        }
        return task.getResult();
    }
}
