/*
 * Runs the tour's second-card stages as animations end. The constructor order (owner, button,
 * rect, index) builds mode 0, and (owner, index, button, rect) builds mode 1. In mode 0 the
 * listener clears the tour's animation and then branches on the rectangle's length. A four-element
 * rectangle leads to a flip on the first pointer that hands over to mode 1, and any other length
 * schedules a CompositeHandler after 500 ms. Mode 1 sets the speech and box texts, picks the
 * message or tip box by vertical half, starts or skips speech, and shows the tour message over the
 * card with a ViewTourCallback. Every stage does nothing further once the tour's stopped flag is
 * set.
 */
package app.ixravan.tour;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.spans.ViewHelper;
import app.ixravan.handlers.CompositeHandler;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import messaging.ViewTourCallback;

public final class SecondCardAnimationListener extends NoOpAnimationListener {
    public final int mode;
    public final   GameTour      owner;
    public final   int           index;
    /**
     * The button is used for its place in the view tree, since its grandparent gives the height
     * for the half test, and it is handed to the next callback.
     */
    public final   ImageButton   button;
    public final   int[]         rect;

    public SecondCardAnimationListener(GameTour owner,
                                       ImageButton button,
                                       int[] rect,
                                       int index) {
        this.mode = 0;
        this.owner = owner;
        this.button = button;
        this.rect = rect;
        this.index = index;
    }

    public SecondCardAnimationListener(GameTour owner,
                                       int index,
                                       ImageButton button,
                                       int[] rect) {
        this.mode = 1;
        this.owner = owner;
        this.index = index;
        this.button = button;
        this.rect = rect;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                GameTour gameTour = this.owner;
                // The finished animation is dropped before the stopped check, so a later skip does
                // not cancel it.
                gameTour.animation = null;
                if (!gameTour.stopped) {
                    Log.d("*#*#*TOUR", "click second card");
                    // Mode 1 indexes rect[0] to rect[3], so only a four-element array goes to the
                    // display stage. A two-element array, for example, skips the message and runs
                    // the CompositeHandler after 500 ms.
                    if (this.rect.length == 4) {
                        ViewHelper.startDefaultFlip(
                                gameTour.firstPointer,
                                new SecondCardAnimationListener(gameTour, this.index, this.button, this.rect));
                        return;
                    } else {
                        TourSpeechListener.runDelayed(500L, new CompositeHandler(10, gameTour, this.button));
                        return;
                    }
                }
                return;
            default:
                GameTour gameTour2 = this.owner;
                // This check runs before any text or view change, so a skip made during the flip
                // leaves the boxes as they were.
                if (!gameTour2.stopped) {
                    String stringRes = IxravanApp.getStringRes(this.index);
                    gameTour2.currentSpeech = stringRes;
                    gameTour2.messageText.setText(IxravanApp.getStringRes(this.index));
                    gameTour2.tipText.setText(IxravanApp.getStringRes(this.index));

                    ViewGroup viewGroup = (ViewGroup) this.button.getParent();
                    // Show the message box above or below depending on which half the card is in
                    if (this.rect[1] < ((ViewGroup) viewGroup.getParent()).getHeight() / 2) {
                        gameTour2.messageBox.setVisibility(View.VISIBLE);
                        gameTour2.tipBox.setVisibility(View.INVISIBLE);
                    } else {
                        gameTour2.messageBox.setVisibility(View.INVISIBLE);
                        gameTour2.tipBox.setVisibility(View.VISIBLE);
                    }

                    View frameLayout = (FrameLayout) gameTour2.root.findViewById(R.id.gameFrame);
                    View frameLayout2 = (FrameLayout) gameTour2.root.findViewById(R.id.boardFrame);
                    FrameLayout frameLayout3 = (FrameLayout) gameTour2.root.findViewById(R.id.tourMessageFrame);
                    // Either onSpeechStart with speak, or onSpeechEnd straight away, keeps the
                    // tour's speech state in line with speakAloud.
                    if (gameTour2.speakAloud) {
                        gameTour2.onSpeechStart();
                        IxravanApp.speak(gameTour2.currentSpeech, null, gameTour2);
                    } else {
                        gameTour2.onSpeechEnd();
                    }
                    // The x and y are moved from the card's coordinates by adding the gameFrame
                    // and boardFrame positions. The width and height pass through unchanged.
                    TourSpeechListener.show(
                            gameTour2.game,
                            frameLayout3,
                            this.rect[0] + ((int) frameLayout.getX()) + ((int) frameLayout2.getX()),
                            this.rect[1] + ((int) frameLayout.getY()) + ((int) frameLayout2.getY()),
                            this.rect[2],
                            this.rect[3],
                            new ViewTourCallback(24, this, this.button));
                    return;
                }
                return;
        }
    }
}
