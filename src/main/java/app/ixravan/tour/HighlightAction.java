/*
 * Moves the tour on when a speech bubble is dismissed, in one of two modes fixed by the
 * constructor. Mode 0 clears the pointer and text boxes, clicks the highlighted view, hides two
 * buttons named by id strings and calls the next animation listener. Mode 1 clears speech and
 * boxes, clicks a button and starts a color transition on the first pointer, ending in a
 * SecondCardAnimationListener. The last three fields are typed Object because each mode stores
 * different types in them.
 */
package app.ixravan.tour;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.ixravan.ixravan.IxravanApp;
import app.spans.ViewHelper;

public final class HighlightAction implements DismissListener {

    /**
     * The TourAnimationListener constructor sets 0 and the FirstCardAnimationListener constructor
     * sets 1. onDismiss treats any value other than 0 as mode 1.
     */
    public final int kind;
    public final NoOpAnimationListener listener;
    /**
     * Mode 0 uses this as the pointer's top margin. Mode 1 passes it unchanged to
     * SecondCardAnimationListener.
     */
    public final int delay;
    public final ImageView imageView;
    public final Object ids;
    public final Object nextListener;
    public final Object animation;

    public HighlightAction(TourAnimationListener listener, int delay, ImageView imageView, String[] ids, NoOpAnimationListener nextListener, Animation animation) {

        this.kind = 0;
        this.listener = listener;
        this.delay = delay;
        this.imageView = imageView;
        this.ids = ids;
        this.nextListener = nextListener;
        this.animation = animation;
    }

    public HighlightAction(FirstCardAnimationListener listener, ImageButton imageView, int[] ids, int[] nextListener, ImageButton animation, int delay) {

        this.kind = 1;
        this.listener = listener;
        this.imageView = imageView;
        this.ids = ids;
        this.nextListener = nextListener;
        this.animation = animation;
        this.delay = delay;
    }


    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                CloseRevealListener closeListener = (CloseRevealListener) ((TourAnimationListener) this.listener).target;
                // Mode 0 does nothing once the tour is stopped, so the next listener is never
                // called and the chain ends here.
                if (!closeListener.scene.stopped) {
                    closeListener.scene.pointer.setVisibility(View.INVISIBLE);
                    closeListener.scene.messageBox.setVisibility(View.INVISIBLE);
                    closeListener.scene.tipBox.setVisibility(View.INVISIBLE);
                    IxravanApp.stopTts();
                    closeListener.scene.onSpeechEnd();
                    closeListener.scene.currentSpeech = null;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) closeListener.scene.pointer.getLayoutParams();
                    params.leftMargin = 0;
                    params.topMargin = this.delay;
                    closeListener.scene.pointer.setLayoutParams(params);
                    imageView.performClick();
                    String[] idNames = (String[]) ids;
                    // getIdentifier looks the names up as id resources of the game's package and
                    // returns 0 for an unknown name. Both names must resolve to ImageButtons
                    // inside root, or the cast or setVisibility fails.
                    int firstId = IxravanApp.getAppResources().getIdentifier(idNames[0], "id", closeListener.scene.game.getPackageName());
                    int secondId = IxravanApp.getAppResources().getIdentifier(idNames[1], "id", closeListener.scene.game.getPackageName());
                    ImageButton firstButton = (ImageButton) closeListener.scene.root.findViewById(firstId);
                    ImageButton secondButton = (ImageButton) closeListener.scene.root.findViewById(secondId);
                    firstButton.setVisibility(View.INVISIBLE);
                    secondButton.setVisibility(View.INVISIBLE);
                    ((NoOpAnimationListener) nextListener).onAnimationEnd((Animation) animation);
                }
                break;
            default:
                // Mode 1 does not check stopped. startColorTransition gets ids, then nextListener,
                // as its two int arrays, and the second array also goes to
                // SecondCardAnimationListener. The returned animation is kept in tour4.animation.
                GameTour tour4 = ((FirstCardAnimationListener) listener).owner;
                tour4.currentSpeech = null;
                IxravanApp.stopTts();
                tour4.onSpeechEnd();
                tour4.messageBox.setVisibility(View.INVISIBLE);
                tour4.tipBox.setVisibility(View.INVISIBLE);
                ((ImageButton) imageView).performClick();
                ImageView pointer0 = tour4.firstPointer;
                int pause0 = this.delay;
                ImageButton nextPointer = (ImageButton) animation;
                int[] posA = (int[]) nextListener;
                SecondCardAnimationListener listener0 = new SecondCardAnimationListener(tour4, nextPointer, posA, pause0);
                int[] posB = (int[]) ids;
                tour4.animation = ViewHelper.startColorTransition(pointer0, posB, posA, listener0);
        }
    }
}
