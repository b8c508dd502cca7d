package animation;

import animator.CardData;
import animator.ViewPropertyAnimator2;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Starts and cancels a group of ViewPropertyAnimator2 items together. The started flag makes a
 * second start, or a cancel when not running, do nothing.
 */
public final class AnimationSet {

    public final ArrayList items = new ArrayList();
    public final AnimationListener starter;
    public Interpolator interpolator;
    public CardData listener;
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
            ((ViewPropertyAnimator2) iterator.next()).cancel();
        }
        this.started = false;
    }

    public final void start() {
        if (this.started) {
            return;
        }
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            ViewPropertyAnimator2 animator2 = (ViewPropertyAnimator2) iterator.next();
            long delay = this.startDelay;
            if (delay >= 0) {
                animator2.setStartDelay(delay);
            }
            Interpolator interpolator = this.interpolator;

            if (interpolator != null) {
                // The interpolator goes on the view's own animator. An item whose view is gone
                // (get() returns null) gets none and is not started.
                final View animator2_view = (View) animator2.view.get();

                if (animator2_view != null) {
                    ViewPropertyAnimator viewpropertyanimator = animator2_view.animate();
                    viewpropertyanimator.setInterpolator(interpolator);
                }
            }

            // Without a listener the starter is not attached, so nothing resets started except
            // cancel().
            if (this.listener != null) {
                animator2.setListener(this.starter);
            }

            final View animator2_view = (View) animator2.view.get();

            if (animator2_view != null) {
                ViewPropertyAnimator viewpropertyanimator2 = animator2_view.animate();
                viewpropertyanimator2.start();
            }
        }
        this.started = true;
    }
}
