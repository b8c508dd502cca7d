// Stand-in for the Facebook SDK's FacebookSdk (shrunk to com.facebook.m_2): the SDK counts as
// initialized with the application's context, logs nothing and runs its jobs on a plain
// background executor. It sends nothing over the network.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;
import android.os.AsyncTask;

import java.util.HashSet;
import java.util.concurrent.Executor;

public final class m_2 {
    /** Logging behaviours: none. */
    public static final HashSet a = new HashSet();

    /** The application context, taken when the class is first used. */
    public static Context h = ActivityThread.currentApplication();

    /** Flags the app's code sets; nothing reads them here. */
    public static volatile boolean l;
    public static volatile boolean m;

    /** The executor for the SDK's background jobs. */
    public static Executor a() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
