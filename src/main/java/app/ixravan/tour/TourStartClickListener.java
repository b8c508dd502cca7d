/*
 * Starts the TourScreenAlt tour on click: it plays the click sound, stops speech, sets started and
 * calls startTour. Both variants behave the same.
 */
package app.ixravan.tour;

import android.view.View;

import app.ixravan.ixravan.IxravanApp;

public final class TourStartClickListener
  implements View.OnClickListener
{
  public final int variant;
  public final TourScreenAlt owner;
  
  public TourStartClickListener(TourScreenAlt paramTourScreenAlt, int paramInt)
  {
    variant = paramInt;
    owner = paramTourScreenAlt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    TourScreenAlt localTourScreenAlt;
    switch (variant)
    {
    case 0: 
      IxravanApp.getGameStateValue().playClickSound();
      IxravanApp.stopTts();
      localTourScreenAlt = owner;
      // started is set before startTour is called.
      localTourScreenAlt.started = true;
      TourScreenAlt.startTour(localTourScreenAlt);
      return;
    default: 
      IxravanApp.getGameStateValue().playClickSound();
      IxravanApp.stopTts();
      localTourScreenAlt = owner;
      localTourScreenAlt.started = true;
      TourScreenAlt.startTour(localTourScreenAlt);
      return;
    }
  }
}
