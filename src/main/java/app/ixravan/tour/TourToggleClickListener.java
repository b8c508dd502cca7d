/*
 * Handles the main tour's speech toggle. Each click plays the click sound. Variant 0 shows the
 * layout and turns speech on if there is text, and any other variant stops speech, hides the
 * layout and turns it off. The choice is stored in a shared preference.
 */
package app.ixravan.tour;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import app.ixravan.ixravan.IxravanApp;

public final class TourToggleClickListener
  implements View.OnClickListener
{
  /**
   * 0 turns speech on, and every other value turns it off.
   */
  public final int variant;
  public final MainTour owner;
  public final FrameLayout layout;
  
  public TourToggleClickListener(MainTour paramMainTour, FrameLayout paramFrameLayout, int paramInt)
  {
    variant = paramInt;
    owner = paramMainTour;
    layout = paramFrameLayout;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    MainTour localMainTour = owner;
    SharedPreferences.Editor localEditor;
    switch (variant)
    {
    case 0: 
      IxravanApp.getGameStateValue().playClickSound();
      layout.setVisibility(0);
      // With no text, the layout is still shown, but speaking and the preference are left
      // unchanged.
      if (localMainTour.speech != null)
      {
        localEditor = IxravanApp.getPrefs().edit();
        localEditor.putBoolean("app.ixravan.ixravan.tour.speak", true);
        localEditor.apply();
        localMainTour.speaking = true;
        IxravanApp.speak(localMainTour.speech, null, localMainTour);
      }
      return;
    // Calls onSpeechEnd directly, so the buttons switch to the silent layout even if no speech
    // callback comes.
    default: 
      IxravanApp.getGameStateValue().playClickSound();
      IxravanApp.stopTts();
      layout.setVisibility(8);
      localMainTour.onSpeechEnd();
      localEditor = IxravanApp.getPrefs().edit();
      localEditor.putBoolean("app.ixravan.ixravan.tour.speak", false);
      localEditor.apply();
      localMainTour.speaking = false;
      return;
    }
  }
}
