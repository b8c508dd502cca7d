/*
 * Single action that BackgroundThreads.postToMain queues onto the main looper.
 */
package app.net;

public interface MainThreadAction {
    void execute();
}
