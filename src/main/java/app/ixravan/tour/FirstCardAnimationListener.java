/*
 * Runs the two stages that bring the tour's first card on screen, each stage started when an
 * animation ends. The constructor whose second parameter is the index builds mode 1, and the
 * constructor whose second parameter is the button builds mode 0. In mode 0 the listener clears
 * the tour's current animation and, unless the tour is stopped, starts a flip on the first
 * pointer. That flip carries a mode 1 copy of the same data. In mode 1 the listener sets the
 * speech text, picks the message or tip box by the card's height on screen, starts or skips
 * speech, and shows the tour message over the first card with a HighlightAction that carries both
 * cards forward.
 */
package app.ixravan.tour;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.spans.ViewHelper;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

public final class FirstCardAnimationListener extends NoOpAnimationListener {
	public final int mode;
	public final GameTour owner;
	public final int index;
	public final ImageButton firstButton;
	/**
	 * Read in mode 1 as {x, y, width, height}: x and y are offset by the frame positions and
	 * compared with the half height, and width and height are passed on unchanged.
	 */
	public final int[] firstRect;
	public final int[] secondRect;
	public final ImageButton secondButton;
	public final int cardIndex;


	public FirstCardAnimationListener(GameTour owner,
									  int index,
									  ImageButton firstButton,
									  int[] firstRect,
									  int[] secondRect,
									  ImageButton secondButton,
									  int cardIndex) {
		// Only the argument order tells the two constructors apart, so swapping the index and the
		// button argument changes which stage runs.
		this.mode = 1;
		this.owner = owner;
		this.index = index;
		this.firstButton = firstButton;
		this.firstRect = firstRect;
		this.secondRect = secondRect;
		this.secondButton = secondButton;
		this.cardIndex = cardIndex;
	}

	public FirstCardAnimationListener(GameTour owner,
									  ImageButton
											  firstButton,
									  int[] firstRect,
									  ImageButton secondButton,
									  int[] secondRect,
									  int index,
									  int cardIndex) {
		this.mode = 0;
		this.firstButton = firstButton;
		this.firstRect = firstRect;
		this.secondButton = secondButton;
		this.secondRect = secondRect;
		this.index = index;
		this.cardIndex = cardIndex;
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		switch (this.mode) {
			case 0:
				GameTour gameTour = this.owner;
				// The reference is cleared before anything else, so a later skip finds no finished
				// animation to cancel.
				gameTour.animation = null;
				if (!gameTour.stopped) {
					Log.d("*#*#*TOUR", "click first card");
					// The new listener uses the index-first constructor, so its own end runs the
					// display stage below.
					ViewHelper.startDefaultFlip(
							gameTour.firstPointer,
							new FirstCardAnimationListener(
									gameTour,
									this.index,
									this.firstButton,
									this.firstRect,
									this.secondRect,
									this.secondButton,
									this.cardIndex));
					return;
				}
				return;
			default:
				if (this.owner.stopped) {
					return;
				}
				// The same index gives the spoken text and both visible texts, so speech and box
				// always match.
				String stringRes = IxravanApp.getStringRes(this.index);
				GameTour gameTour2 = this.owner;
				gameTour2.currentSpeech = stringRes;
				gameTour2.messageText.setText(IxravanApp.getStringRes(this.index));
				gameTour2.tipText.setText(IxravanApp.getStringRes(this.index));
				ViewGroup viewGroup = (ViewGroup) this.firstButton.getParent();
				// Show the message box above or below depending on which half the card is in
				if (this.firstRect[1] < ((ViewGroup) viewGroup.getParent()).getHeight() / 2) {
					gameTour2.messageBox.setVisibility(View.VISIBLE);
					gameTour2.tipBox.setVisibility(View.INVISIBLE);
				} else {
					gameTour2.messageBox.setVisibility(View.INVISIBLE);
					gameTour2.tipBox.setVisibility(View.VISIBLE);
				}
				View frameLayout = (FrameLayout) gameTour2.root.findViewById(R.id.gameFrame);
				View frameLayout2 = (FrameLayout) gameTour2.root.findViewById(R.id.boardFrame);
				FrameLayout frameLayout3 = (FrameLayout) gameTour2.root.findViewById(R.id.tourMessageFrame);
				// With speech off, onSpeechEnd is called at once, so the flow that waits for
				// speech to finish does not stall.
				if (gameTour2.speakAloud) {
					gameTour2.onSpeechStart();
					IxravanApp.speak(gameTour2.currentSpeech, null, gameTour2);
				} else {
					gameTour2.onSpeechEnd();
				}
				// The card rectangle is shifted by the X and Y offsets of gameFrame and
				// boardFrame. For example, rect x 40 with gameFrame x 10 and boardFrame x 20 is
				// drawn at x 70.
				TourSpeechListener.show(
						gameTour2.game,
						frameLayout3,
						this.firstRect[0] + ((int) frameLayout.getX()) + ((int) frameLayout2.getX()),
						(this.firstRect[1] + ((int) frameLayout.getY())) + ((int) frameLayout2.getY()),
						this.firstRect[2],
						this.firstRect[3],
						new HighlightAction(this, this.firstButton, this.firstRect, this.secondRect, this.secondButton, this.cardIndex));
				return;
		}
	}
}
