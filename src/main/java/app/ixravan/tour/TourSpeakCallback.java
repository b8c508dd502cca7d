/*
 * Responds to a rate update for TourScreenAlt. It stops any speech and, if there is text, speaks
 * it again and stores that speech is on. Both variants do the same thing.
 */
package app.ixravan.tour;

import android.content.SharedPreferences;

import app.spans.RateUpdateCallback;
import app.ixravan.ixravan.IxravanApp;

public final class TourSpeakCallback
  implements RateUpdateCallback
{
  public final int variant;
  public final TourScreenAlt owner;
  public final SharedPreferences preferences;
  
  public TourSpeakCallback(TourScreenAlt paramTourScreenAlt, SharedPreferences paramSharedPreferences, int paramInt)
  {
    variant = paramInt;
    owner = paramTourScreenAlt;
    preferences = paramSharedPreferences;
  }
  
  @Override
  public final void onRateUpdated()
  {
    TourScreenAlt localTourScreenAlt = owner;
    switch (variant)
    {
    case 0: 
      // Stopping first keeps the new call from overlapping the old speech. With no text, speech
      // stays stopped and the preference is left as it was.
      IxravanApp.stopTts();
      if (localTourScreenAlt.speech != null)
      {
        SharedPreferences.Editor localEditor = preferences.edit();
        localEditor.putBoolean("app.ixravan.ixravan.tour.speak", true);
        localEditor.apply();
        IxravanApp.speak(localTourScreenAlt.speech, null, localTourScreenAlt);
        localTourScreenAlt.speaking = true;
      }
      return;
    // Same as variant 0.
    default: 
      IxravanApp.stopTts();
      if (localTourScreenAlt.speech != null)
      {
        SharedPreferences.Editor localEditor = preferences.edit();
        localEditor.putBoolean("app.ixravan.ixravan.tour.speak", true);
        localEditor.apply();
        IxravanApp.speak(localTourScreenAlt.speech, null, localTourScreenAlt);
        localTourScreenAlt.speaking = true;
      }
      return;
    }
  }
}
