/*
 * Handles a click on the tour's skip control. Both modes play the click sound, set the tour's
 * stopped flag, stop text-to-speech, dismiss the tour message, cancel any running animation, and
 * report scene 7 as completed.
 */
package app.ixravan.tour;

import android.view.View;
import android.view.animation.Animation;

import app.ixravan.ixravan.IxravanApp;

public final class SkipTourClickListener implements View.OnClickListener {
    public final int   mode;
    public final   GameTour gameTour;

    public SkipTourClickListener(GameTour gameTour, int mode) {
        this.mode = mode;
        this.gameTour = gameTour;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                IxravanApp.getGameStateValue().playClickSound();
                GameTour gameTour = this.gameTour;
                // The flag is set before the animation is cancelled. If cancelling ends the
                // animation, the tour listeners see stopped and return without starting the next
                // step.
                gameTour.stopped = true;
                IxravanApp.stopTts();
                TourSpeechListener.dismiss();
                Animation animation = gameTour.animation;
                // The tour listeners clear this field when their animation ends, so null means no
                // animation is running.
                if (animation != null) {
                    animation.cancel();
                }
                // The scene is reported last, after speech, message and animation are all stopped.
                gameTour.onSceneCompleted(7);
                return;
            default:
                IxravanApp.getGameStateValue().playClickSound();
                GameTour gameTour2 = this.gameTour;
                gameTour2.stopped = true;
                IxravanApp.stopTts();
                TourSpeechListener.dismiss();
                Animation animation2 = gameTour2.animation;
                if (animation2 != null) {
                    animation2.cancel();
                }
                gameTour2.onSceneCompleted(7);
                return;
        }
    }
}
