/*
 * Listens for the end of a reveal animation. It clears the tour's current animation and, unless
 * the tour is stopped, flips the pointer with a kind 1 TourAnimationListener. That listener shows
 * the next speech bubble and passes this object's fields on to a HighlightAction.
 */
package app.ixravan.tour;

import android.util.Log;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.spans.ViewHelper;

public final class CloseRevealListener extends NoOpAnimationListener {
    public final GameTour scene;

    public final boolean fromLeft;
    public final int[] bounds;
    public final int offset;
    public final ImageView imageView;
    public final String[] ids;
    public final NoOpAnimationListener nextListener;

    public CloseRevealListener(GameTour scene, boolean fromLeft, int[] bounds, int offset, ImageView imageView, String[] ids, NoOpAnimationListener nextListener) {
        this.scene = scene;
        this.fromLeft = fromLeft;
        this.bounds = bounds;
        this.offset = offset;
        this.imageView = imageView;
        this.ids = ids;
        this.nextListener = nextListener;
    }


    @Override
    public final void onAnimationEnd(Animation animation) {

        // The current animation is cleared before the stopped check, so a stopped tour also drops
        // the animation that just ended.
        scene.animation = null;

        if (!scene.stopped) {

            Log.d("*#*#*TOUR", "close reveal");

            ViewHelper.startDefaultFlip(scene.pointer, new TourAnimationListener(this));

        }
    }
}
