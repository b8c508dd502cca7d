/*
 * Runs when the main tour's hand pointer reaches the text. It sets the tour's speech text and
 * shown text from one template, then speaks or switches to the silent layout. After that it clears
 * the animation and, unless the tour is finished, starts a flip on the pointer with a listener
 * wrapping this object.
 */
package app.ixravan.tour;

import android.view.animation.Animation;
import android.widget.TextView;

import app.spans.FontSpan;
import app.spans.ViewHelper;
import app.ixravan.support.ByteGrid;
import app.ixravan.ixravan.IxravanApp;

public final class TourTextAnimationEnd
  extends NoOpAnimationListener
{
  public final MainTour main;
  public final int targetX;
  public final int targetY;
  public final int width;
  public final int height;
  public final TextView textView;
  
  public TourTextAnimationEnd(MainTour paramMainTour, int paramInt1, int paramInt2, int paramInt3, int paramInt4, TextView paramTextView)
  {
    main = paramMainTour;
    targetX = paramInt1;
    targetY = paramInt2;
    width = paramInt3;
    height = paramInt4;
    textView = paramTextView;
  }
  
  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    // The spoken text fills the template with three empty strings. The shown text fills it with
    // three string resources, so the two can differ. Both use the same three ByteGrid entries.
    String str = FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(2131886619), new Object[] { "", "", "" }), new ByteGrid[] { new ByteGrid(2131886381, -1, 6), new ByteGrid(2131886328, -1, 6), new ByteGrid(2131886341, -1, 6) });
    MainTour localMainTour = main;
    localMainTour.speech = str;
    localMainTour.speechText.setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886619), new Object[] {IxravanApp.getStringRes(2131886448), IxravanApp.getStringRes(2131886444), IxravanApp.getStringRes(2131886439)}), new ByteGrid[] {new ByteGrid(2131886381, -1, 6), new ByteGrid(2131886328, -1, 6), new ByteGrid(2131886341, -1, 6)}));
    // Speaks only if speech was turned on earlier; otherwise onSpeechEnd makes sure the silent
    // layout is shown.
    if (localMainTour.speaking)
    {
      localMainTour.onSpeechStart();
      IxravanApp.speak(localMainTour.speech, null, localMainTour);
    }
    else
    {
      localMainTour.onSpeechEnd();
    }
    localMainTour.animation = null;
    // animation is cleared first, so a finished tour has none left.
    if (localMainTour.finished) return;
    ViewHelper.startDefaultFlip(localMainTour.handPointer, new TourAnimationListener(this));
  }
}
