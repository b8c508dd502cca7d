package tasks;

import app.ixravan.listeners.CallbackDispatcher;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.net.MainThreadAction;

/**
 * Waits delay milliseconds on the network thread, then hands listener to the main thread: kind 3
 * dismisses it (a DismissListener, through CallbackDispatcher kind 14), kind 4 runs it (a
 * MainThreadAction).
 */
public final class DelayedDismiss implements BackgroundTask {
    public final Object listener;
    public final int kind;
    public final long delay;

    public DelayedDismiss(Object listener, int kind, long delay) {
        this.listener = listener;
        this.kind = kind;
        this.delay = delay;
    }

    @Override
    public void runTask() {
        try {
            Thread.sleep(this.delay);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        switch (this.kind) {
            case 3:
                BackgroundThreads.postToMain(new CallbackDispatcher(this, 14));
                return;
            default:
                BackgroundThreads.postToMain((MainThreadAction) this.listener);
                return;
        }
    }
}
