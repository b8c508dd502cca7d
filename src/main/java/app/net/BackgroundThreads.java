/*
 * Runs tasks on two HandlerThreads, one for network work and one for logging, each started lazily,
 * and posts actions to the main looper. Each thread is created under its own lock with a double
 * check on a volatile field, so concurrent first calls start only one thread. Every post builds a
 * new Handler on the chosen looper and wraps the task in a DispatchTask.
 */
package app.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.activity.h;

public abstract class BackgroundThreads {
    public static volatile HandlerThread networkThread; // Non-null after first call
    public static volatile HandlerThread loggerThread;  // Non-null after first call
    public static final Object networkLock = new Object();
    public static final Object loggerLock = new Object();

    public static void postToNetwork(BackgroundTask task) {
        // Goes through getNetworkThread, while postToLogger inlines the same lazy start.
        new Handler(getNetworkThread().getLooper()).post(new DispatchTask(task,1));
    }

    public static void postToLogger(BackgroundTask task) {
        if (loggerThread == null) {
            synchronized (loggerLock) {
                if (loggerThread == null) {
                    HandlerThread thread = new HandlerThread("IxravanLogger");
                    thread.start();
                    loggerThread = thread;
                }
            }
        }
        new Handler(loggerThread.getLooper()).post(new DispatchTask(task,0));
    }

    public static HandlerThread getNetworkThread() {
        if (networkThread == null) {
            synchronized (networkLock) {
                if (networkThread == null) {
                    HandlerThread thread = new HandlerThread("IxravanNetwork");
                    thread.start();
                    networkThread = thread;
                }
            }
        }
        return networkThread;
    }

    public static void postToMain(MainThreadAction action) {
        new Handler(Looper.getMainLooper()).post(new h(action,25));
    }
}
