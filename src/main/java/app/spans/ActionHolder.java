package app.spans;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.functions.Function0;

/**
 * Kind 8 counts the 100 ms ticks of a quiz question in ticks[0], which the quiz shares; once the
 * question has faded in (300 ms) it runs action, the step that enables the answers, and stops its
 * timer. Posted through a GameListCallback, callback is the work to run on the main thread.
 */
public final class ActionHolder extends TimerTask {
	public final int[] ticks;
	public final int kind;
	public final Timer timer;
	public final Runnable action;
	public Function0 callback;

	public ActionHolder(int[] ticks, int kind, Timer timer, Runnable action) {
		this.ticks = ticks;
		this.kind = kind;
		this.timer = timer;
		this.action = action;
	}

	@Override
	public void run() {
		this.ticks[0]++;
		if (this.ticks[0] * 100 >= 300) {
			this.timer.cancel();
			this.action.run();
		}
	}
}
