/*
 * Holds the views and state of the main page tour, which several listener classes read and change.
 * Those listeners check finished before starting new pointer moves, and the toggle listeners set
 * speaking. The two speech hooks switch between showing one button with a frame and showing the
 * other button alone.
 */
package app.ixravan.tour;

import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ixravan.ixravan.activities.Page_Main;

public final class MainTour
  extends TourSpeechListener
{
  public Page_Main activity;
  public RelativeLayout root;
  public FrameLayout introBox;
  public FrameLayout outroBox;
  public TextView speechText;
  public ImageView handPointer;
  public Animation animation;
  /**
   * Once true, the listeners stop starting new pointer animations.
   */
  public boolean finished;
  public String speech;
  /**
   * Set by the toggle and rate listeners and read when a pointer move ends, to decide whether to
   * speak.
   */
  public boolean speaking;
  
  public MainTour() {}
  
  /**
   * Shows the first button and the frame, and hides the other button; onSpeechEnd reverses all
   * three.
   */
  @Override
  public final void onSpeechStart()
  {
    ((Button)root.findViewById(2131363386)).setVisibility(0);
    ((Button)root.findViewById(2131363387)).setVisibility(8);
    ((FrameLayout)root.findViewById(2131363385)).setVisibility(0);
  }
  
  @Override
  public final void onSpeechEnd()
  {
    Button localButton = (Button)root.findViewById(2131363387);
    Object localObject = (Button)root.findViewById(2131363386);
    FrameLayout localFrameLayout = (FrameLayout)root.findViewById(2131363385);
    localButton.setVisibility(0);
    ((Button)localObject).setVisibility(8);
    localFrameLayout.setVisibility(8);
  }
}
