// Stand-in for Firebase Crashlytics' uncaught-exception listener (shrunk to g4.a_2).
package g4;

public interface a_2 {
    void handleUncaughtException(c1.n_2 settingsProvider, Thread thread, Throwable ex);
}
