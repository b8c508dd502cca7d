/*
 * Handles the check click for the two selected cards held in stage.tintTop and stage.tintRight.
 * After debouncing, it acts only when stage.textStyle is 3, moves it to 4, hides the result frames
 * and reads each card's GameStateCopy tag. Cards with equal levelNo are hidden and matched at once
 * through GameState2.matchCards. Otherwise both cards blink, and AnimationEndListener does the
 * match when the animation ends. Either path leaves textStyle at 5 for a match or 1 for none, then
 * calls saveAnimator.
 */
package app.ixravan.game;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;

/**
 * OnClick Handler that checks the two selected cards
 */
public final class ChoiceClickListener implements View.OnClickListener
{
	/**
	 * Game state controller
	 */
	public TextStyleHelper stage;
	
	/**
	 * Time of the last click
	 */
	public long lastClickTime;

	/**
	 * Process the OnClick Event, compares both selected cards.
	 */
	@Override
	public void onClick(View imageView)
	{
		// The click sound plays even for clicks that the debounce below drops.
		IxravanApp.getGameStateValue().playClickSound();
		// prevent double click, within 150ms we skip the event.
		if (SystemClock.elapsedRealtime() - lastClickTime < 150)
		{
			// Each dropped click also restarts the window, so clicks arriving 100 ms apart keep
			// being dropped after the first accepted one.
			lastClickTime = SystemClock.elapsedRealtime();
			return;
		}

		lastClickTime = SystemClock.elapsedRealtime();

		if (!(imageView instanceof ImageView || imageView instanceof TextView)) {
			return;
		}
		// Acts only in state 3, and setting 4 at once makes further clicks return here until the
		// match sets 5 or 1.
		if (stage.textStyle != 3) {
			return;
		}
		stage.textStyle = 4;
		final FrameLayout matchResultFrame_ImageView = (FrameLayout) ((ViewGroup) stage.view).findViewById(2131363647);
		final FrameLayout matchResultFrame_ImageView_RHS = (FrameLayout) ((ViewGroup) stage.view).findViewById(2131363611);

		final FrameLayout matchResultFrame_LHS_Top = (FrameLayout) ((ViewGroup) stage.view).findViewById(2131363603);
		final FrameLayout matchResultFrame_RHS_Top = (FrameLayout) ((ViewGroup) stage.view).findViewById(2131363609);

		final TextView matchResultFrame_LHS_Position_LHS = (TextView) ((ViewGroup) stage.view).findViewById(2131363608);
		final TextView matchResultFrame_LHS_Position_RHS = (TextView) ((ViewGroup) stage.view).findViewById(2131363607);
		final TextView matchResultFrame_RHS_Position_LHS = (TextView) ((ViewGroup) stage.view).findViewById(2131363610);
		final ImageView matchResultFrame_LHS_Position_LHS_b = (ImageView) ((ViewGroup) stage.view).findViewById(2131363612);
		final TextView matchResultFrame_RHS_Position_RHS = (TextView) ((ViewGroup) stage.view).findViewById(2131363602);
		final ImageView matchResultFrame_LHS_Position_RHS_b = (ImageView) ((ViewGroup) stage.view).findViewById(2131363604);

		// hide the result views
		matchResultFrame_ImageView.setVisibility(View.INVISIBLE);
		matchResultFrame_RHS_Top.setVisibility(View.INVISIBLE);
		matchResultFrame_LHS_Position_LHS.setVisibility(View.INVISIBLE);
		matchResultFrame_LHS_Position_RHS.setVisibility(View.INVISIBLE);
		matchResultFrame_ImageView_RHS.setVisibility(View.INVISIBLE);
		matchResultFrame_RHS_Position_LHS.setVisibility(View.INVISIBLE);
		matchResultFrame_LHS_Position_LHS_b.setVisibility(View.INVISIBLE);
		matchResultFrame_LHS_Top.setVisibility(View.INVISIBLE);
		matchResultFrame_RHS_Position_RHS.setVisibility(View.INVISIBLE);
		matchResultFrame_LHS_Position_RHS_b.setVisibility(View.INVISIBLE);

		// get the states of both selected cards
		final GameState gs1 = (GameStateCopy) ((ImageButton) stage.tintTop).getTag();
		// Both tags must be GameStateCopy instances, or the casts throw ClassCastException.
		final GameState gs2 = (GameStateCopy) ((ImageButton) stage.tintRight).getTag();
		// same level on both cards: hide both
		if (gs1.levelNo == gs2.levelNo) {
			((ImageButton) stage.tintTop).setVisibility(View.INVISIBLE);
			((ImageButton) stage.tintRight).setVisibility(View.INVISIBLE);
		}
		((FrameLayout) ((ViewGroup) stage.view).findViewById(2131363645)).setVisibility(View.VISIBLE);

		// process result
		final GameState2 gameState2 = (GameState2) stage.tintLeft;
		// levelNo is compared again to choose between the immediate match and the animated one.
		if (gs1.levelNo == gs2.levelNo)
		{
			if (gameState2.matchCards((ImageButton) stage.tintTop, (ImageButton) stage.tintRight)) {
				stage.textStyle = 5;
			} else {
				stage.textStyle = 1;
				gameState2.host.setMode(0);
			}
			gameState2.saveAnimator();
		}
		else
		{
			final ImageButton start = (ImageButton) stage.tintTop;
			final ImageButton end = (ImageButton) stage.tintRight;
			// Unlike the equal-level path, the host mode is reset here before the outcome is
			// known.
			gameState2.host.setMode(0);

			// let both cards blink, the result is checked when the animation ends
			final Animation animation = new AlphaAnimation(0.0f, 1.0f);
			// Fades in over 50 ms after a 20 ms offset, and REVERSE with 3 repeats gives four runs
			// alternating in and out.
			animation.setDuration(50);
			animation.setStartOffset(20);
			animation.setRepeatMode(Animation.REVERSE);
			animation.setRepeatCount(3);
			// The same animation and listener are shared by both buttons, and the listener
			// restores their alpha to 1.
			animation.setAnimationListener(new AnimationEndListener(stage, start, end));
			start.startAnimation(animation);
			end.startAnimation(animation);
		}
	}
}
