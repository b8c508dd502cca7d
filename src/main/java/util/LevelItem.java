package util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view by its left and top margins, from (fromX, fromY) to (toX, toY), in the frame of its
 * parent layout: the series card flies from the picked card to the row's answer place.
 */
public final class LevelItem extends Animation {
    public final View view;
    public final int fromX;
    public final int toX;
    public final int fromY;
    public final int toY;

    public LevelItem(View view, int fromX, int toX, int fromY, int toY) {
        this.view = view;
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.view.getLayoutParams();
        params.leftMargin = (int) (this.fromX + (this.toX - this.fromX) * interpolatedTime);
        params.topMargin = (int) (this.fromY + (this.toY - this.fromY) * interpolatedTime);
        this.view.setLayoutParams(params);
    }
}
