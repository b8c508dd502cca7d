package threads;

import android.os.HandlerThread;

/**
 * Holds the app's local worker thread, started on first use and quit when the app terminates.
 */
public final class LocalThreads {
    public static volatile HandlerThread thread;

    private LocalThreads() {
    }
}
