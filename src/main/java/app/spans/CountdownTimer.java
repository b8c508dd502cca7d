package app.spans;

import android.widget.TextView;

import java.util.Timer;

import app.net.BackgroundThreads;
import app.version.ComponentHandler;

/**
 * The quiz's hh:mm:ss countdown. A TickTask on timer moves secondsLeft by step once a second;
 * when a count down reaches 0 the timer stops and onChange times the question out.
 */
public final class CountdownTimer {
    /** Seconds added per tick: -1 counts down, 1 counts up. */
    public int step;
    public boolean paused;
    public TextView display;
    public int secondsLeft;
    public int hours;
    public int minutes;
    public int seconds;
    public Timer timer;
    /** Told through ComponentHandler kind 20 when the count down reaches 0. */
    public Object onChange;

    /**
     * Splits secondsLeft into hours, minutes and seconds and shows them.
     */
    public final void refresh() {
        int total = secondsLeft;
        hours = total / 3600;
        minutes = total % 3600 / 60;
        seconds = total % 60;
        showTime(hours, minutes, seconds);
    }

    /**
     * The display's tag holds the format, taking hours, minutes and seconds in that order.
     */
    public final void showTime(int hours, int minutes, int seconds) {
        if (display == null) {
            return;
        }
        Object format = display.getTag();
        display.setText(String.format(format != null ? format.toString() : "%02d:%02d:%02d", hours, minutes, seconds));
    }

    /**
     * One second has passed; runs on the main thread.
     */
    public final void tick() {
        if (paused) {
            return;
        }
        secondsLeft += step;
        if (step < 0 && secondsLeft <= 0) {
            secondsLeft = 0;
            stop();
            refresh();
            if (onChange != null) {
                BackgroundThreads.postToMain(new ComponentHandler(onChange, 20));
            }
            return;
        }
        refresh();
    }

    /**
     * Stops the ticks; a later question schedules a new timer.
     */
    public final void stop() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public final void cancel() {
        stop();
    }
}
