package app.ixravan.tour;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.spans.ViewHelper;
import app.ixravan.game.MainScreen;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Main;

/**
 * State of the tour through the game settings dialog (built by TourShowListener when the dialog
 * shows). stopped stops further pointer animations, speech holds the current text and speaking
 * mirrors the saved speak preference. The dialog has two sets of speech controls: the top pair
 * beside the left rate pane and the bottom pair beside the right one.
 */
public final class TourScreenAlt
  extends TourSpeechListener
{
  public Page_Main activity;
  public MainScreen settings;
  public FrameLayout rootView;
  public FrameLayout mainPanel;
  public FrameLayout buttonPanel;
  public TextView tourText;
  public ImageView handPointer;
  public Animation animation;
  public boolean stopped;
  public boolean started;
  public String speech;
  public boolean speaking;
  
  public TourScreenAlt() {}
  
  /**
   * Shows the stop buttons and both rate panes, and hides the speak buttons.
   */
  @Override
  public final void onSpeechStart()
  {
    ((Button)rootView.findViewById(R.id.option_left_top)).setVisibility(8);
    ((Button)rootView.findViewById(R.id.option_left_bot)).setVisibility(8);
    ((Button)rootView.findViewById(R.id.option_right_top)).setVisibility(0);
    ((Button)rootView.findViewById(R.id.option_right_bot)).setVisibility(0);
    ((FrameLayout)rootView.findViewById(R.id.tour_speak_speed_pane_left)).setVisibility(0);
    ((FrameLayout)rootView.findViewById(R.id.tour_speak_speed_pane_right)).setVisibility(0);
  }
  
  /**
   * Shows the speak buttons, and hides the stop buttons and both rate panes.
   */
  @Override
  public final void onSpeechEnd()
  {
    ((Button)rootView.findViewById(R.id.option_left_top)).setVisibility(0);
    ((Button)rootView.findViewById(R.id.option_left_bot)).setVisibility(0);
    ((Button)rootView.findViewById(R.id.option_right_top)).setVisibility(8);
    ((Button)rootView.findViewById(R.id.option_right_bot)).setVisibility(8);
    ((FrameLayout)rootView.findViewById(R.id.tour_speak_speed_pane_left)).setVisibility(8);
    ((FrameLayout)rootView.findViewById(R.id.tour_speak_speed_pane_right)).setVisibility(8);
  }
  
  /**
   * Runs the first step again, as TourShowListener does when the dialog shows: the area text is
   * shown (and spoken when speaking is on) and the hand moves from the bottom-left corner to the
   * game card, where TourAnimationListener3 mode 0 takes over.
   */
  public static void startTour(TourScreenAlt paramTourScreenAlt)
  {
    // A bubble or pointer move still open from an earlier step is dropped first.
    TourSpeechListener.dismiss();
    if (paramTourScreenAlt.animation != null) {
      paramTourScreenAlt.animation.cancel();
    }
    int i = paramTourScreenAlt.rootView.getHeight() - paramTourScreenAlt.handPointer.getHeight();
    FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)paramTourScreenAlt.handPointer.getLayoutParams();
    localLayoutParams.leftMargin = 0;
    localLayoutParams.topMargin = i;
    paramTourScreenAlt.handPointer.setLayoutParams(localLayoutParams);
    paramTourScreenAlt.handPointer.setVisibility(View.VISIBLE);
    int j = paramTourScreenAlt.rootView.getWidth() / 10;
    int k = MainScreen.getCenterY(paramTourScreenAlt.rootView);
    FrameLayout localFrameLayout = (FrameLayout)paramTourScreenAlt.rootView.findViewById(R.id.top_frame);
    paramTourScreenAlt.buttonPanel.setVisibility(View.VISIBLE);
    paramTourScreenAlt.tourText.setVisibility(View.VISIBLE);
    paramTourScreenAlt.speech = IxravanApp.getStringRes(R.string.tour_1_area);
    paramTourScreenAlt.tourText.setText(IxravanApp.getStringRes(R.string.tour_1_area));
    if (paramTourScreenAlt.speaking)
    {
      paramTourScreenAlt.onSpeechStart();
      IxravanApp.speak(paramTourScreenAlt.speech, null, paramTourScreenAlt);
    }
    else
    {
      paramTourScreenAlt.onSpeechEnd();
    }
    if (!paramTourScreenAlt.stopped) {
      // The same sizes as TourShowListener: top_frame's width is passed as the bubble width and its
      // height as the bubble height.
      paramTourScreenAlt.animation = ViewHelper.startColorTransition(paramTourScreenAlt.handPointer, new int[] { 0, i }, new int[] { j, k }, new TourAnimationListener3(paramTourScreenAlt, localFrameLayout.getWidth() / 2, k, localFrameLayout.getWidth(), localFrameLayout.getHeight(), 0));
    }
  }
}
