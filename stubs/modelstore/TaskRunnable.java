// Stand-in for the Facebook SDK's task that starts its on-device models (ModelManager.enable,
// kind 11). The SDK stand-in has no models, so there is nothing to start.
package modelstore;

public final class TaskRunnable implements Runnable {
    public final int kind;

    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
