/*
 * Runnable adapter that lets a BackgroundTask be posted to a Handler. run calls target.runTask()
 * for mode 0 and for every other mode alike, so mode does not change what runs.
 */
package app.net;

public final class DispatchTask implements Runnable {
    public final BackgroundTask target;

    public DispatchTask(BackgroundTask target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    public final int mode;
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                target.runTask();
                break;
            }
            default: {
                target.runTask();
            }
        }
    }
}
