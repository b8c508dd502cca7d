/*
 * Handles a click by playing the click sound, then moves the held view one page forward through
 * CardFactory.showPage when direction is 0, and one page back for any other direction.
 */
package app.ixravan.game;

import android.view.View;

import app.ixravan.ixravan.IxravanApp;

public final class StepClickListener implements View.OnClickListener {

  public final int direction;
  public final View view;

  public StepClickListener(View w, int pos){
    direction = pos;
    view = w;
  }

  @Override
  public final void onClick(View v) {
    switch(direction){
      case 0: {
        IxravanApp.getGameStateValue().playClickSound();
        CardFactory.showPage(view, 1);
        break;
      }
      default: {
        IxravanApp.getGameStateValue().playClickSound();
        CardFactory.showPage(view, -1);
      }
    }
  }
}
