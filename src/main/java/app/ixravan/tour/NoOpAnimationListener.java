/*
 * Gives animation listeners empty, final start and repeat callbacks, so subclasses supply only
 * onAnimationEnd.
 */
package app.ixravan.tour;

import android.view.animation.Animation;

/** Base AnimationListener with no-op defaults. */
public abstract class NoOpAnimationListener implements Animation.AnimationListener {
  @Override
  public final void onAnimationStart(final Animation animation) {}

  @Override
  public final void onAnimationRepeat(final Animation animation) {}
}
