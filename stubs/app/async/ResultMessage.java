// Stand-in for AndroidX loader's ModernAsyncTask.AsyncTaskResult: the task and the data it
// posts to the main thread.
package app.async;

public final class ResultMessage {
    public final AsyncTask task;
    public final Object[] data;

    public ResultMessage(AsyncTask task, Object... data) {
        this.task = task;
        this.data = data;
    }
}
