// Stand-in for Firebase Crashlytics' uncaught-exception callable (shrunk to d5.k_2); it writes nothing.
package d5;

import java.util.concurrent.Callable;

public class k_2 implements Callable<Object> {
    public k_2(n_2 controller, long timeMillis, Throwable ex, Thread thread, c1.n_2 settingsProvider) {
    }

    @Override
    public Object call() {
        return null;
    }
}
