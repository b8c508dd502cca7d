package timing;

import java.util.TimerTask;

import app.ixravan.listeners.CallbackDispatcher;
import app.ixravan.listeners.MultiTaskHandler;
import app.net.BackgroundThreads;

/**
 * The one-second tick of a timer, run on java.util.Timer's thread. The tick itself is handed to
 * the main thread: kind 1 is the game's GameTimer (MultiTaskHandler kind 9), kind 2 the quiz's
 * CountdownTimer (CallbackDispatcher's default branch).
 */
public final class TickTask extends TimerTask {
    public final Object timer;
    public final int kind;

    public TickTask(Object timer, int kind) {
        this.timer = timer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                BackgroundThreads.postToMain(new MultiTaskHandler(this, 9));
                break;
            default:
                BackgroundThreads.postToMain(new CallbackDispatcher(this, 1));
                break;
        }
    }
}
