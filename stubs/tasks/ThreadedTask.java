// Stand-in for the RxJava Completable that Firebase In-App Messaging builds from an action (named
// ThreadedTask here); the action is never run.
package tasks;

import metrics.MetricTask;

public class ThreadedTask extends MetricTask {
    public ThreadedTask(Runnable action, int kind) {
    }
}
