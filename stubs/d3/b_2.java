// Stand-in for Google Mobile Ads' executors (shrunk to d3.b_2): each task runs on a new thread.
package d3;

import java.util.concurrent.Executor;

public final class b_2 {
    public static final Executor a = task -> new Thread(task).start();
    public static final Executor b = task -> new Thread(task).start();
}
