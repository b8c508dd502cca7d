// Stand-in for Google Mobile Ads' background task base (named app.ads.internal.TaskBase here): a
// task does its work in run(), which calls submit() unless overridden.
package app.ads.internal;

public abstract class TaskBase implements Runnable {
    @Override
    public void run() {
        submit();
    }

    public void submit() {
    }
}
