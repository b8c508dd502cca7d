/*
 * Ends a main tour pointer move. It clears the tour's animation field and, unless the tour is
 * finished, starts a flip on the hand pointer with a new listener wrapping this object. The
 * variant decides how the tour is reached.
 */
package app.ixravan.tour;

import android.view.animation.Animation;

import app.spans.ViewHelper;

public final class TourAnimationEnd
  extends NoOpAnimationListener
{
  /**
   * 0 means owner is a TourAnimationListener, and 1 means owner is the MainTour itself.
   */
  public final int variant;
  public final Object owner;
  public final int targetX;
  public final int targetY;
  public final int width;
  public final int height;
  
  public TourAnimationEnd(TourAnimationListener paramTourAnimationListener, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    variant = 0;owner = paramTourAnimationListener;targetX = paramInt1;targetY = paramInt2;width = paramInt3;height = paramInt4;
  }
  
  public TourAnimationEnd(MainTour paramMainTour, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    variant = 1;owner = paramMainTour;targetX = paramInt1;targetY = paramInt2;width = paramInt3;height = paramInt4;
  }
  
  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    MainTour localMainTour;
    switch (variant)
    {
    case 0:
      // For variant 0, the tour is reached through owner's target, which must be a variant 1
      // instance because its owner is cast to MainTour.
      localMainTour = (MainTour)((TourAnimationEnd)((TourAnimationListener)owner).target).owner;
      // animation is cleared whether or not the tour is finished.
      localMainTour.animation = null;
      if (!localMainTour.finished) {
        ViewHelper.startDefaultFlip(localMainTour.handPointer, new TourAnimationListener(this));
      }
      return;
    default:
      localMainTour = (MainTour)owner;
      localMainTour.animation = null;
      if (!localMainTour.finished) {
        // Variant 1 wraps itself using the TourAnimationListener constructor that takes a byte.
        ViewHelper.startDefaultFlip(localMainTour.handPointer, new TourAnimationListener(this, (byte)0));
      }
      return;
    }
  }
}
