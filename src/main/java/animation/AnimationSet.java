package animation;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Starts and cancels a group of ViewPropertyAnimatorCompat items together. The started flag makes a
 * second start, or a cancel when not running, do nothing.
 */
public final class AnimationSet {

    public final ArrayList items = new ArrayList();
    public final AnimationListener starter;
    public Interpolator interpolator;
    public ViewPropertyAnimatorListener listener;
    public boolean started;
    public long startDelay;

    public AnimationSet() {
        // -1 means no delay was set. Only values of 0 or above are passed to the items.
        this.startDelay = -1;
        this.starter = new AnimationListener(this);
    }

    public final void cancel() {
        if (!this.started) {
            return;
        }
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            ((ViewPropertyAnimatorCompat) iterator.next()).cancel();
        }
        this.started = false;
    }

    public final void start() {
        if (this.started) {
            return;
        }
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            ViewPropertyAnimatorCompat animator2 = (ViewPropertyAnimatorCompat) iterator.next();
            long delay = this.startDelay;
            if (delay >= 0) {
                animator2.setStartDelay(delay);
            }
            Interpolator interpolator = this.interpolator;

            if (interpolator != null) {
                // The interpolator goes on the view's own animator. An item whose view is gone
                // gets none and is not started.
                animator2.setInterpolator(interpolator);
            }

            // Without a listener the starter is not attached, so nothing resets started except
            // cancel().
            if (this.listener != null) {
                animator2.setListener(this.starter);
            }

            animator2.start();
        }
        this.started = true;
    }
}
