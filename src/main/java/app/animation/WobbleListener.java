package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * Follows an endless wobble (kind 4 a button, kind 5 an image; see ViewHelper). The wobble only
 * stops when it is cancelled or ended, and the view is then set upright again.
 */
public final class WobbleListener extends AnimatorListenerAdapter {
	public final int kind;
	public final View view;
	public final AnimatorSet animatorSet;

	public WobbleListener(int kind, View view, AnimatorSet animatorSet) {
		this.kind = kind;
		this.view = view;
		this.animatorSet = animatorSet;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.view.setRotation(0.0f);
	}
}
