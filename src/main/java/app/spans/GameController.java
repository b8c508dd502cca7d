package app.spans;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Follows the first half of a flip: once it ends, the second half starts on the same view.
 */
public final class GameController implements Animation.AnimationListener {
	public final ImageView imageView;
	public final Animation next;

	public GameController(ImageView imageView, Animation next) {
		this.imageView = imageView;
		this.next = next;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		imageView.startAnimation(next);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
