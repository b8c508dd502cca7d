/*
 * Handles clicks on the speech options of TourScreenAlt. Each click plays the click sound.
 * Variants 0 and 2 show the layout and turn speech on, and any other variant hides it and turns
 * speech off. The choice is stored in a shared preference with apply.
 */
package app.ixravan.tour;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import app.ixravan.ixravan.IxravanApp;

public final class TourOptionClickListener
  implements View.OnClickListener
{
  /**
   * 0 and 2 turn speech on, and every other value turns it off.
   */
  public final int variant;
  public final TourScreenAlt owner;
  public final FrameLayout layout;
  public final SharedPreferences preferences;
  
  public TourOptionClickListener(TourScreenAlt paramTourScreenAlt, FrameLayout paramFrameLayout, SharedPreferences paramSharedPreferences, int paramInt)
  {
    variant = paramInt;
    owner = paramTourScreenAlt;
    layout = paramFrameLayout;
    preferences = paramSharedPreferences;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    TourScreenAlt localTourScreenAlt = owner;
    FrameLayout localFrameLayout = layout;
    SharedPreferences.Editor localEditor;
    switch (variant)
    {
    // Turns speech on. The layout is shown even when there is no speech text, but the preference
    // and the speaking flag change only when text exists.
    case 0: 
      IxravanApp.getGameStateValue().playClickSound();
      localFrameLayout.setVisibility(0);
      if (localTourScreenAlt.speech != null)
      {
        // apply saves in the background, so a read right after may not see the change.
        localEditor = preferences.edit();
        localEditor.putBoolean("app.ixravan.ixravan.tour.speak", true);
        localEditor.apply();
        IxravanApp.speak(localTourScreenAlt.speech, null, localTourScreenAlt);
        localTourScreenAlt.speaking = true;
      }
      return;
    // Stops TTS and calls onSpeechEnd before storing false, so the silent layout is shown right
    // away.
    case 1: 
      IxravanApp.getGameStateValue().playClickSound();
      localFrameLayout.setVisibility(8);
      IxravanApp.stopTts();
      localTourScreenAlt.onSpeechEnd();
      localEditor = preferences.edit();
      localEditor.putBoolean("app.ixravan.ixravan.tour.speak", false);
      localEditor.apply();
      localTourScreenAlt.speaking = false;
      return;
    case 2: 
      IxravanApp.getGameStateValue().playClickSound();
      localFrameLayout.setVisibility(0);
      String str = localTourScreenAlt.speech;
      if (str != null)
      {
        // Same end state as variant 0, but here speaking starts before the preference is stored.
        IxravanApp.speak(str, null, localTourScreenAlt);
        localEditor = preferences.edit();
        localEditor.putBoolean("app.ixravan.ixravan.tour.speak", true);
        localEditor.apply();
        localTourScreenAlt.speaking = true;
      }
      return;
    // Same as variant 1.
    default: 
      IxravanApp.getGameStateValue().playClickSound();
      localFrameLayout.setVisibility(8);
      IxravanApp.stopTts();
      localTourScreenAlt.onSpeechEnd();
      localEditor = preferences.edit();
      localEditor.putBoolean("app.ixravan.ixravan.tour.speak", false);
      localEditor.apply();
      localTourScreenAlt.speaking = false;
      return;
    }
  }
}
