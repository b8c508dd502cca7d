/*
 * Resets the main page's layout and glides an image back to a stored position at its unscaled
 * size.
 */
package app.ixravan.listeners;

import android.widget.ImageView;

import app.ixravan.ixravan.activities.Page_Main;

public final class DelayedAnimationRunnable implements Runnable {
    public final Page_Main page;
    public final ImageView imageView;
    public final float targetX;
    public final float targetY;

    public DelayedAnimationRunnable(Page_Main page, ImageView imageView, float targetX, float targetY) {
        this.page = page;
        this.imageView = imageView;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public final void run() {
        int flag = Page_Main.DEFAULT_FLAG;
        this.page.resetLayoutVisibility();
        // Over 100 ms the view moves to targetX and targetY and returns to scale 1.
        this.imageView.animate().x(this.targetX).y(this.targetY).scaleX(1.0f).scaleY(1.0f).setDuration(100L);
    }
}
