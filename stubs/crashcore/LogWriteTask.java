// Stand-in for Firebase Crashlytics' write-to-log task (named LogWriteTask here); it writes
// nothing.
package crashcore;

import d5.n_2;

import java.util.concurrent.Callable;

public class LogWriteTask implements Callable<Object> {
    public LogWriteTask(n_2 controller, long timestamp, String message) {
    }

    @Override
    public Object call() {
        return null;
    }
}
