package app.ixravan.tasks;

import android.os.Handler;
import android.os.Looper;

import app.net.BackgroundTask;
import app.net.MainThreadAction;

/**
 * Runs a main-thread action again after a delay. Posted to the network thread, it queues behind
 * the work already there (such as loading a game's data) and then hands the action to the main
 * thread, delayMs later. kind 4 is the game page's layout retry.
 */
public final class DelayedTask implements BackgroundTask {
    public final MainThreadAction action;
    public final int kind;
    public final long delayMs;

    public DelayedTask(MainThreadAction action, int kind, long delayMs) {
        this.action = action;
        this.kind = kind;
        this.delayMs = delayMs;
    }

    @Override
    public final void runTask() {
        new Handler(Looper.getMainLooper()).postDelayed(action::execute, delayMs);
    }
}
