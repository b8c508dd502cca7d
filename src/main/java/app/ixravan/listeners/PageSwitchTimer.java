/*
 * A two-second countdown for a main page that, when it ends, hands a runnable built from this
 * timer to the activity's UI thread. Its 500 ms ticks do nothing.
 */
package app.ixravan.listeners;

import android.os.CountDownTimer;
import android.view.ViewGroup;

import app.ixravan.ixravan.activities.Page_Main;

public final class PageSwitchTimer extends CountDownTimer {
    public final ViewGroup firstContainer;
    public final Page_Main activity;
    public final ViewGroup secondContainer;

    public PageSwitchTimer(Page_Main activity, ViewGroup firstContainer, ViewGroup secondContainer) {
        super(2000L, 500L);
        this.activity = activity;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
    }

    @Override
    public final void onFinish() {
        // The containers stay reachable through this timer's public fields for the runnable it is
        // given to.
        androidx.activity.h runnable = new androidx.activity.h(this, 10);
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
