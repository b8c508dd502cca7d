/*
 * Drives the main tour's first hand-pointer move and restarts its speech on a rate change. On
 * dismiss it stops speech, puts the pointer at the top-left corner and animates it to the centre
 * of a text view. TourTextAnimationEnd takes over when that move ends.
 */
package app.ixravan.tour;

import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.spans.RateUpdateCallback;
import app.spans.ViewHelper;
import app.ixravan.ixravan.IxravanApp;

public final class TourStepCallback
  implements RateUpdateCallback, DismissListener
{
  public final MainTour owner;
  
  public TourStepCallback(MainTour paramMainTour)
  {
    owner = paramMainTour;
  }
  
  /**
   * Stops speech and shows the silent layout before checking finished, so a finished tour still
   * ends up quiet.
   */
  @Override
  public void onDismiss()
  {
    MainTour localMainTour = owner;
    IxravanApp.getGameStateValue().playClickSound();
    IxravanApp.stopTts();
    localMainTour.onSpeechEnd();
    if (localMainTour.finished) {
      return;
    }
    // The pointer is hidden (4 is INVISIBLE) while its margins are reset to 0, 0, then shown
    // again.
    localMainTour.handPointer.setVisibility(4);
    FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)localMainTour.handPointer.getLayoutParams();
    localLayoutParams.leftMargin = 0;
    localLayoutParams.topMargin = 0;
    localMainTour.handPointer.setLayoutParams(localLayoutParams);
    localMainTour.handPointer.setVisibility(0);
    TextView localTextView = (TextView)localMainTour.root.findViewById(2131363382);
    FrameLayout localFrameLayout1 = (FrameLayout)localTextView.getParent();
    FrameLayout localFrameLayout2 = (FrameLayout)localFrameLayout1.getParent();
    ViewGroup localViewGroup = (ViewGroup)localFrameLayout2.getParent();
    // A third frame is added only when the grandparent's parent is a FrameLayout; otherwise two
    // frame offsets are used.
    FrameLayout localFrameLayout3 = (localViewGroup instanceof FrameLayout) ? (FrameLayout)localViewGroup : null;
    // The float offsets are summed first and truncated once. A text at x 10 and 100 wide, in
    // frames at 20, 30 and 5, gives 65 + 50 = 115.
    int i = localTextView.getWidth();
    int j = localTextView.getHeight();
    int k;
    int m;
    // target is the centre of the text, in the coordinates of the outermost frame
    if (localFrameLayout3 == null)
    {
      float f1 = localTextView.getX();
      float f2 = localFrameLayout1.getX() + f1;
      k = i / 2 + (int)(localFrameLayout2.getX() + f2);
    }
    else
    {
      float f3 = localTextView.getX();
      float f4 = localFrameLayout1.getX() + f3;
      float f5 = localFrameLayout2.getX() + f4;
      k = i / 2 + (int)(localFrameLayout3.getX() + f5);
    }
    if (localFrameLayout3 == null)
    {
      float f1 = localTextView.getY();
      float f2 = localFrameLayout1.getY() + f1;
      m = j / 2 + (int)(localFrameLayout2.getY() + f2);
    }
    else
    {
      float f4 = localTextView.getY();
      float f5 = localFrameLayout1.getY() + f4;
      float f6 = localFrameLayout2.getY() + f5;
      m = j / 2 + (int)(localFrameLayout3.getY() + f6);
    }
    // finished is checked again because the check above returned before the move, and the pointer
    // was reset in between.
    if (!localMainTour.finished) {
      localMainTour.animation = ViewHelper.startColorTransition(localMainTour.handPointer, new int[] { 0, 0 }, new int[] { k, m }, new TourTextAnimationEnd(localMainTour, k, m, i, j, localTextView));
    }
  }
  
  /**
   * Stops speech, then, if there is text, stores that speech is on, sets speaking and speaks the
   * text again.
   */
  @Override
  public void onRateUpdated()
  {
    MainTour localMainTour = owner;
    IxravanApp.stopTts();
    if (localMainTour.speech != null)
    {
      SharedPreferences.Editor localEditor = IxravanApp.getPrefs().edit();
      localEditor.putBoolean("app.ixravan.ixravan.tour.speak", true);
      localEditor.apply();
      localMainTour.speaking = true;
      IxravanApp.speak(localMainTour.speech, null, localMainTour);
    }
  }
}
