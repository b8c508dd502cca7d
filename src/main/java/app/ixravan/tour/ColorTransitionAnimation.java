package app.ixravan.tour;

import android.util.Log;
import android.view.animation.Animation;
import android.widget.TextView;

import app.spans.ViewHelper;

/**
 * Runs when GameTour.moveToMark's pointer reaches the same/different mark. Like
 * CloseRevealListener, it clears the stored animation and, unless the tour is stopped, flips the
 * pointer; the flip's end (TourAnimationListener kind 2) opens the bubble over the mark. offsetX
 * and offsetY are the mark's centre, width and height its size, and topMargin the pointer's start
 * height, which HideAction puts back.
 */
public final class ColorTransitionAnimation extends NoOpAnimationListener {
    public final GameTour tour;
    public final int offsetX;
    public final int offsetY;
    public final int width;
    public final int height;
    public final int topMargin;
    public final TextView textView;
    public final boolean withIds;
    public final NoOpAnimationListener nextListener;

    public ColorTransitionAnimation(GameTour tour, int offsetX, int offsetY, int width, int height, int topMargin, TextView textView, boolean withIds, NoOpAnimationListener nextListener) {
        this.tour = tour;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.topMargin = topMargin;
        this.textView = textView;
        this.withIds = withIds;
        this.nextListener = nextListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.tour.animation = null;
        if (!this.tour.stopped) {
            Log.d("*#*#*TOUR", "reveal mark");
            ViewHelper.startDefaultFlip(this.tour.pointer, new TourAnimationListener(this));
        }
    }
}
