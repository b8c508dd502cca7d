/*
 * Handles dismissal of the bubble opened by a kind 2 TourAnimationListener. It hides the pointer
 * and message box, ends speech and puts the pointer back at its margins. It then clicks the
 * highlighted text view, may hide the tour's two paired buttons, and finally calls the next
 * animation listener with the saved animation.
 */
package app.ixravan.tour;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;

public final class HideAction implements DismissListener {

    public final TourAnimationListener owner;
    public final int topMargin;
    public final TextView textView;
    public final boolean withIds;
    public final NoOpAnimationListener nextListener;
    public final Animation animation;

    public HideAction(TourAnimationListener owner, int topMargin, TextView textView, boolean withIds, NoOpAnimationListener nextListener, Animation animation) {
        this.owner = owner;
        this.topMargin = topMargin;
        this.textView = textView;
        this.withIds = withIds;
        this.nextListener = nextListener;
        this.animation = animation;
    }

    @Override
    public final void onDismiss() {

        // The owner must be a TourAnimationListener built from a ColorTransitionAnimation, or this
        // cast throws ClassCastException.
        ColorTransitionAnimation colorTransition0 = (ColorTransitionAnimation) owner.target;
        colorTransition0.tour.pointer.setVisibility(View.INVISIBLE);
        colorTransition0.tour.messageBox.setVisibility(View.INVISIBLE);
        IxravanApp.stopTts();
        colorTransition0.tour.onSpeechEnd();
        colorTransition0.tour.currentSpeech = null;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) colorTransition0.tour.pointer.getLayoutParams();
        params.leftMargin = 0;
        params.topMargin = this.topMargin;
        colorTransition0.tour.pointer.setLayoutParams(params);
        textView.performClick();
        if (withIds) {
            // getIdentifier resolves both pairIds entries as id names in the game's package and
            // returns 0 for an unknown name. Both must name ImageButtons inside root, or the cast
            // or setVisibility fails.
            int oneId = IxravanApp.getAppResources().getIdentifier(colorTransition0.tour.pairIds[0], "id", colorTransition0.tour.game.getPackageName());
            int twoId = IxravanApp.getAppResources().getIdentifier(colorTransition0.tour.pairIds[1], "id", colorTransition0.tour.game.getPackageName());
            ImageButton button0 = (ImageButton) colorTransition0.tour.root.findViewById(oneId);
            ImageButton button1 = (ImageButton) colorTransition0.tour.root.findViewById(twoId);
            button0.setVisibility(View.INVISIBLE);
            button1.setVisibility(View.INVISIBLE);
        }
        // This call comes last, so the next step starts only after this step's views are hidden
        // and the pointer is reset. This handler runs whatever the tour's stopped flag says.
        nextListener.onAnimationEnd(animation);
    }
}
