package messaging;

import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.net.MainThreadAction;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.utils.IxravanSpinner;
import app.ixravan.tour.DismissListener;
import app.ixravan.tour.GameTour;
import app.ixravan.tour.MainTour;
import app.ixravan.tour.RevealCallback;
import app.ixravan.tour.SecondCardAnimationListener;
import app.ixravan.tour.TourAnimationListener;
import app.ixravan.tour.TourAnimationListener2;
import app.ixravan.tour.TourAnimationListener3;
import app.ixravan.tour.TourScreenAlt;
import app.ixravan.tour.TourTextAnimationEnd;

import components.InstanceFactory;
import container.FormData;

/**
 * One class serves several callback roles, chosen by kind; owner and view hold what that kind
 * needs. Kind 17 hands an utterance start to a speech listener on the main thread. Kind 18 is the
 * component factory of a library version read from the context. Kinds 23 to 26 close a tour
 * bubble: the tapped view is clicked for the player and the tour goes on to its next step.
 */
public final class ViewTourCallback implements DismissListener, MainThreadAction, InstanceFactory {
    public final int kind;
    public final Object owner;
    public final Object view;

    public ViewTourCallback(int kind, Object owner, Object view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    /**
     * Kind 17: owner is the UtteranceProgressListener and view the utterance id.
     */
    @Override // app.net.MainThreadAction
    public void execute() {
        ((UtteranceProgressListener) this.owner).onStart((String) this.view);
    }

    /**
     * Kind 18: owner is the library name. The version extractor (view) is a stand-in without
     * members, so the version stays unknown.
     */
    @Override // components.InstanceFactory
    public Object create(FormData container) {
        return new k6.a_2((String) this.owner, null);
    }

    @Override // app.ixravan.tour.DismissListener
    public void onDismiss() {
        switch (this.kind) {
            case 23: {
                // The scores button of the game tour: owner is TourAnimationListener kind 9, whose
                // RevealCallback holds the button's bounds. The button opens the scores, then the
                // pointer flips in place and the closing message follows (TourAnimationListener2
                // mode 4, then kind 10).
                RevealCallback callback = (RevealCallback) ((TourAnimationListener) this.owner).target;
                GameTour scene = callback.scene;
                IxravanApp.getGameStateValue().playClickSound();
                IxravanApp.stopTts();
                scene.onSpeechEnd();
                scene.currentSpeech = null;
                scene.tipBox.setVisibility(View.INVISIBLE);
                if (scene.stopped) {
                    return;
                }
                ((Button) this.view).performClick();
                new TourAnimationListener2(scene, callback.bounds, 4).onAnimationEnd(scene.animation);
                return;
            }
            case 24: {
                // The second card of a pair: owner is SecondCardAnimationListener mode 1. As with
                // the first card (HighlightAction kind 1), the card is turned for the player; the
                // pair is then compared and the scene reported complete.
                GameTour tour = ((SecondCardAnimationListener) this.owner).owner;
                tour.currentSpeech = null;
                IxravanApp.stopTts();
                tour.onSpeechEnd();
                tour.messageBox.setVisibility(View.INVISIBLE);
                tour.tipBox.setVisibility(View.INVISIBLE);
                if (tour.stopped) {
                    return;
                }
                ((ImageButton) this.view).performClick();
                tour.firstPointer.setVisibility(View.INVISIBLE);
                tour.onSceneCompleted(tour.cardIndex);
                return;
            }
            case 25: {
                // The last bubble of the main-page tour: owner is TourAnimationListener kind 15.
                // The text's view is clicked for the player, which opens the game settings, where
                // the settings tour (TourScreenAlt) goes on.
                MainTour main = ((TourTextAnimationEnd) ((TourAnimationListener) this.owner).target).main;
                IxravanApp.getGameStateValue().playClickSound();
                IxravanApp.stopTts();
                main.onSpeechEnd();
                if (main.finished) {
                    return;
                }
                main.handPointer.setVisibility(View.INVISIBLE);
                ((TextView) this.view).performClick();
                return;
            }
            default: {
                // Kind 26, one second after the "animals" game was picked in the settings tour:
                // owner is TourAnimationListener kind 16. The open list is closed, the hand is put
                // on the spinner (left of its centre by its own width, as TourStep places it) and
                // flips there; TourAnimationListener kind 17 then opens the bubble around it.
                TourScreenAlt screen = ((TourAnimationListener3) ((TourAnimationListener) this.owner).target).owner;
                IxravanSpinner spinner = (IxravanSpinner) this.view;
                spinner.onDetachedFromWindow();
                if (screen.stopped) {
                    return;
                }
                int[] rootOrigin = new int[2];
                screen.rootView.getLocationOnScreen(rootOrigin);
                int[] spinnerOrigin = new int[2];
                spinner.getLocationOnScreen(spinnerOrigin);
                int[] bounds = new int[4];
                bounds[0] = spinnerOrigin[0] - rootOrigin[0] + spinner.getWidth() / 2;
                bounds[1] = spinnerOrigin[1] - rootOrigin[1] + spinner.getHeight() / 2;
                bounds[2] = spinner.getWidth();
                bounds[3] = spinner.getHeight();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) screen.handPointer.getLayoutParams();
                params.leftMargin = bounds[0] - screen.handPointer.getWidth();
                params.topMargin = bounds[1];
                screen.handPointer.setLayoutParams(params);
                screen.handPointer.setVisibility(View.VISIBLE);
                new TourAnimationListener2(screen, bounds, 5).onAnimationEnd(screen.animation);
                return;
            }
        }
    }
}
