package app.net;

/**
 * Work that BackgroundThreads posts to the network or the logger thread.
 */
public interface BackgroundTask {
    void runTask();
}
