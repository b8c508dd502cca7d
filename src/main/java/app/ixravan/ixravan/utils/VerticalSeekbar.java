/*
 * Shows a standard SeekBar turned on its side, with the minimum at the bottom and the maximum at
 * the top. Measuring and size changes hand the superclass swapped dimensions, so it lays out as if
 * horizontal, and onDraw rotates the canvas into place. Touch handling sets progress from the
 * vertical position. It registers itself as the SeekBar listener and passes events on to the
 * listener the caller supplied, replacing the from-user flag with fromTouch.
 */
package app.ixravan.ixravan.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekbar extends SeekBar implements SeekBar.OnSeekBarChangeListener
{
    public SeekBar.OnSeekBarChangeListener userListener;
    // Set while a touch moves the progress, so the next change is reported as user-initiated
    public boolean fromTouch;
    
    public VerticalSeekbar(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    @Override
    public final void onDraw(final Canvas canvas) {
        // After the -90 degree turn the x axis points up, and shifting by -height moves the origin
        // to the bottom-left corner, so the horizontal drawing runs upward.
        canvas.rotate(-90.0f);
        canvas.translate(-this.getHeight(), 0.0f);
        super.onDraw(canvas);
    }
    
    @Override
    public final synchronized void onMeasure(final int n, final int n2) {
        // Measures as a horizontal bar against the swapped constraints, then reports the result
        // swapped back.
        super.onMeasure(n2, n);
        this.setMeasuredDimension(this.getMeasuredHeight(), this.getMeasuredWidth());
    }
    
    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        // Runs only once setOnSeekBarChangeListener has registered this object, and uses the
        // listener passed there. fromTouch is cleared after each report, so only the change caused
        // by a touch is flagged as from the user.
        this.userListener.onProgressChanged(seekBar, n, this.fromTouch);
        this.fromTouch = false;
    }
    
    @Override
    public final void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        super.onSizeChanged(n2, n, n4, n3);
    }
    
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        this.userListener.onStartTrackingTouch(seekBar);
    }
    
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        this.userListener.onStopTrackingTouch(seekBar);
    }
    
    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        if (!this.isEnabled()) {
            return false;
        }
        switch (motionEvent.getAction()) {
            // Down, up and move all set progress and then fall through to return true. With min 0,
            // max 100, height 400 and y 100, progress becomes (int)(100 × 0.75) = 75.
            case 0:
            case 1:
            case 2:
                // The bottom edge maps to the minimum, the top edge to the maximum
                this.fromTouch = true;
                this.setProgress((int)(this.getMin() + (this.getMax() - this.getMin()) * (1.0f - motionEvent.getY() / this.getHeight())));
                // Re-runs the size handling with the current size so the superclass updates its
                // layout for the new progress.
                this.onSizeChanged(this.getWidth(), this.getHeight(), 0, 0);
            default:
                return true;
            // A cancelled gesture is consumed without changing progress.
            case 3:
                return true;
        }
    }
    
    @Override
    public void setOnSeekBarChangeListener(final SeekBar.OnSeekBarChangeListener userListener) {
        // The caller's listener is kept aside and this object is registered instead, so every
        // callback goes through the fromTouch override first.
        this.userListener = userListener;
        super.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)this);
    }
}
