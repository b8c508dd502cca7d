/*
 * Runs on whatever looper it is built with; AsyncTask.postResult builds it on the main looper and
 * sends MSG_INT_RESULT messages carrying a ResultMessage. For each result it checks whether the
 * owning GameSession still holds that task as pending or current, clears that slot, then either
 * advances the session or hands the first data element to the session's listener, and finally
 * releases the task's doneLatch and marks it finished.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import listener.GameListener;
import app.ixravan.signin.GameSession;

public final class MainHandler extends Handler {

    static final int MSG_INT_RESULT = 1;
    private static final int MSG_INT_FINISHED = 2;

    public MainHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        // The cast runs before the switch, so every message sent here, MSG_INT_FINISHED included,
        // must carry a ResultMessage or a null obj.
        ResultMessage result = (ResultMessage) msg.obj;

        switch (msg.what) {
            case MSG_INT_RESULT:
                AsyncTask task = result.task;
                // Read before the cancel check, so data must have at least one element even when
                // the result is dropped.
                Object data0 = result.data[0];

                // The task was cancelled
                if (task.cancelled.get()) {
                    try {
                        GameSession game = task.task;
                        // A cancelled result only matters if the session still holds it as
                        // pending; the slot is cleared before advance() is called.
                        if (game.pending == task) {
                            SystemClock.uptimeMillis();
                            game.pending = null;
                            game.advance();
                        }
                    }
                    finally {
                        task.doneLatch.countDown();
                    }
                }
                else {
                    try {
                        GameSession game = task.task;
                        if (game.current != task) {
                            if (game.pending == task) {
                                SystemClock.uptimeMillis();
                                game.pending = null;
                                game.advance();
                            }
                        }
                        else if (!game.abandoned) {
                            SystemClock.uptimeMillis();
                            game.current = null;
                            GameListener listener = game.listener;
                            if (listener != null) {
                                // Deliver directly when already on the main thread, otherwise post it
                                if (Looper.myLooper() == Looper.getMainLooper()) {
                                    listener.setResult(data0);
                                }
                                else {
                                    listener.postResult(data0);
                                }
                            }
                        }
                    } finally {
                        task.doneLatch.countDown();
                    }
                }
                // Reached only if neither branch threw, and only after the latch was counted down,
                // so a thread woken by doneLatch can still read status 1.
                task.status = 3;
                break;

            case MSG_INT_FINISHED:
                // Nothing to do for this message.
                break;
        }
    }
}
