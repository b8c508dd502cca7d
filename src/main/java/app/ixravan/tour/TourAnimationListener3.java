package app.ixravan.tour;

import android.view.animation.Animation;

import app.spans.ViewHelper;

/**
 * Runs when the hand pointer of the settings-dialog tour reaches its target. It clears the stored
 * animation and, unless the tour is stopped, flips the pointer; the flip's end (TourAnimationListener
 * kind 16 for mode 0, kind 18 for mode 1) opens the bubble at the stored rectangle.
 */
public final class TourAnimationListener3 extends NoOpAnimationListener {
    public final int mode;
    public final TourScreenAlt owner;
    public final int targetX;
    public final int targetY;
    public final int width;
    public final int height;

    public TourAnimationListener3(TourScreenAlt owner, int targetX, int targetY, int width, int height, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.targetX = targetX;
        this.targetY = targetY;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        TourScreenAlt screen = this.owner;
        screen.animation = null;
        if (screen.stopped) {
            return;
        }
        switch (this.mode) {
            case 0:
                ViewHelper.startDefaultFlip(screen.handPointer, new TourAnimationListener(this));
                return;
            default:
                ViewHelper.startDefaultFlip(screen.handPointer, new TourAnimationListener(this, (byte) 0));
                return;
        }
    }
}
