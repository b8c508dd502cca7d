/*
 * Cycles a three-page carousel. Each click plays the click sound, moves the index kept in a
 * PayloadDialog one step forward or back with wraparound, and stores it back. It then shows the
 * matching layout and hides the other two. A forward listener and a back listener built on the
 * same holder stay in step, because each reads the current index before changing it.
 */
package app.ixravan.listeners;

import android.view.View;
import android.widget.LinearLayout;

import app.spans.PayloadDialog;
import app.ixravan.ixravan.IxravanApp;

public final class CarouselClickListener implements View.OnClickListener {
    /**
     * 0 steps forward; any other value steps back.
     */
    public final int kind;
    /**
     * Holds the carousel position as its payload. The payload must be an Integer, or the cast in
     * onClick fails.
     */
    public final PayloadDialog indexHolder;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;

    public CarouselClickListener(PayloadDialog indexHolder, LinearLayout firstSplashLayout, LinearLayout secondSplashLayout, LinearLayout thirdSplashLayout, int kind) {
        this.kind = kind;
        this.indexHolder = indexHolder;
        this.firstLayout = firstSplashLayout;
        this.secondLayout = secondSplashLayout;
        this.thirdLayout = thirdSplashLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    IxravanApp.getGameStateValue().playClickSound();
                    // Forward wrap: index 2 becomes 3, which exceeds 2 and resets to 0, so the
                    // first layout shows. Any index that goes past 2, such as 5 becoming 6, also
                    // resets to 0.
                    int next = ((Integer) this.indexHolder.getPayload()).intValue();
                    int updated = next + 1;
                    if (updated > 2) {
                        updated = 0;
                    }
                    this.indexHolder.setPayload(updated);
                    View thirdView = this.thirdLayout;
                    View secondView = this.secondLayout;
                    View firstView = this.firstLayout;
                    // Visibility 0 is VISIBLE and 8 is GONE, so only the chosen layout takes space
                    // on screen.
                    if (updated == 0) {
                        firstView.setVisibility(0);
                        secondView.setVisibility(8);
                        thirdView.setVisibility(8);
                        return;
                    } else if (updated == 1) {
                        firstView.setVisibility(8);
                        secondView.setVisibility(0);
                        thirdView.setVisibility(8);
                        return;
                    } else {
                        firstView.setVisibility(8);
                        secondView.setVisibility(8);
                        thirdView.setVisibility(0);
                        return;
                    }
                }
            default:
                {
                    IxravanApp.getGameStateValue().playClickSound();
                    int currIndex = ((Integer) this.indexHolder.getPayload()).intValue();
                    int updated = currIndex - 1;
                    // Backward wrap: index 0 becomes -1, which turns into 2. Only negative values
                    // wrap, so a stored 5 becomes 4, lands in the last branch and shows the third
                    // layout.
                    if (updated < 0) {
                        updated = 2;
                    }
                    this.indexHolder.setPayload(updated);
                    View thirdView = this.thirdLayout;
                    View secondView = this.secondLayout;
                    View firstView = this.firstLayout;
                    if (updated == 0) {
                        firstView.setVisibility(0);
                        secondView.setVisibility(8);
                        thirdView.setVisibility(8);
                        return;
                    } else if (updated == 1) {
                        firstView.setVisibility(8);
                        secondView.setVisibility(0);
                        thirdView.setVisibility(8);
                        return;
                    } else {
                        firstView.setVisibility(8);
                        secondView.setVisibility(8);
                        thirdView.setVisibility(0);
                        return;
                    }
                }
        }
    }
}
