package app.spans;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view across its parent by its layout margins, from the start point to the end point
 * (each {left, top}); the view stays where the move ends.
 */
public final class ColorTransitionAnimation extends Animation {
	public final View view;
	public final int[] from;
	public final int[] to;

	public ColorTransitionAnimation(View view, int[] from, int[] to) {
		this.view = view;
		this.from = from;
		this.to = to;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.leftMargin = from[0] + (int) ((to[0] - from[0]) * interpolatedTime);
		params.topMargin = from[1] + (int) ((to[1] - from[1]) * interpolatedTime);
		view.setLayoutParams(params);
	}
}
