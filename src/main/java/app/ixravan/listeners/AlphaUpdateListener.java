/*
 * Forwards each frame of a float-valued ValueAnimator to a view's alpha, so a fade such as 0 to 1
 * shows as gradually changing transparency on the target.
 */
package app.ixravan.listeners;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

import anim.AlphaHolder;
import app.ixravan.ixravan.activities.Page_Main;

/**
 * Copies a float animator's value into a view's alpha. Mode 0 needs a ConstraintLayout target, any
 * other mode an AlphaHolder. A mismatch fails the cast.
 */
public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Chooses which cast onAnimationUpdate applies to target; it is fixed at construction.
     */
    public final int mode;
    public final Object target;

    public AlphaUpdateListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                int flag = Page_Main.DEFAULT_FLAG;
                // getAnimatedValue is unboxed as Float, so the animator must be built with
                // ofFloat; an int animator fails this cast.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((ConstraintLayout) target).setAlpha(floatValue);
                return;
            default:
                AlphaHolder alphaHolder = (AlphaHolder) target;
                alphaHolder.getClass();
                // The alpha goes to the holder's view field, not to the holder itself.
                alphaHolder.view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
