/*
 * Counts an ad wait down in one-second ticks, showing whole seconds left and copying the remaining
 * milliseconds into the Page_Ads activity's countdownMillis. When time runs out it hides the
 * count, saves an expired marker through the given editor and reveals the button.
 */
package app.ixravan.listeners;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ixravan.ixravan.activities.Page_Ads;

public final class AdCountdownTimer extends CountDownTimer {

    public final Page_Ads activity;
    public final TextView messageView;
    public final SharedPreferences.Editor editor;
    public final Button button;

    public AdCountdownTimer(Page_Ads ma,
                            long duration, TextView tv, SharedPreferences.Editor ed, Button b) {
        super(duration, 1000);
        activity = ma;
        messageView = tv;
        editor = ed;
        button = b;
    }

    @Override
    public void onFinish() {
        messageView.setVisibility(View.GONE);
        editor.putString("app.ixravan.ixravan.ad.expired", "expired");
        editor.apply();
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 4999 ms left shows as 4.
        messageView.setText("" + millisUntilFinished / 1000);
        activity.countdownMillis = millisUntilFinished;
    }
}
