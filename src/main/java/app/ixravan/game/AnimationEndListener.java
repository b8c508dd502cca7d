/*
 * Runs when the two cards' blink animation ends. It sets both views back to full alpha and asks
 * the GameState2 in stage.tintLeft whether the buttons in tintTop and tintRight match. It then
 * sets stage.textStyle to 5 on a match or 1 otherwise, and calls saveAnimator.
 */
package app.ixravan.game;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;

public final class AnimationEndListener implements Animation.AnimationListener
{
	public final TextStyleHelper stage;
	public final View view1;
	public final View view2;

	public AnimationEndListener(TextStyleHelper stage, ImageButton tintStart, ImageButton imageView)
	{
		view1 = tintStart;
		view2 = imageView;
		this.stage = stage;
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		view1.setAlpha(1.0f);
		view2.setAlpha(1.0f);

		if (((GameState2) stage.tintLeft).matchCards((ImageButton) stage.tintTop, (ImageButton) stage.tintRight)) {
			stage.textStyle = 5;
		} else {
			stage.textStyle = 1;
		}

		((GameState2) stage.tintLeft).saveAnimator();
	}
}
