/*
 * A Timer task that, each time it runs on the Timer's own thread, posts a ResultsHolder built from
 * this task to the main thread, so whatever that action does runs there and not on the Timer
 * thread.
 */
package app.ixravan.listeners;

import app.net.BackgroundThreads;
import app.ixravan.data.ResultsHolder;
import app.ixravan.ixravan.activities.Dialog_Quiz;

import java.util.Timer;
import java.util.TimerTask;

public final class QuizTimerTask extends TimerTask {
    public final Dialog_Quiz quiz;

    public final int[] counters;

    public final Timer timer;

    public final int[] flags;

    public QuizTimerTask(Dialog_Quiz quiz, int[] counters, Timer timer, int[] flags) {
        super();
        this.quiz = quiz;
        this.counters = counters;
        this.timer = timer;
        this.flags = flags;
    }

    @Override
    public final void run() {
        // The action receives this task, whose public fields give it the quiz, both arrays and the
        // timer.
        ResultsHolder action = new ResultsHolder(this, 26);
        BackgroundThreads.postToMain(action);
    }
}
