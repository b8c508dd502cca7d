/*
 * Draws a horizontal bar made of a rounded background, a fill spanning progress/max of the width,
 * and an optional outline inset inside the view. Colours, limits, corner radius and stroke width
 * come from styled attributes read once in the constructor, by position in
 * ProgressBarAttrs.attributes. setProgress clamps the value and requests a redraw; onDraw clamps
 * it again and may change the stored value.
 */
package app.ixravan.ixravan.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ui.ProgressBarAttrs;

public class IxravanProgressBar extends View
{
    public final Paint backgroundPaint;
    public int cornerRadius;
    public final Paint progressPaint;
    public final Paint strokePaint;
    public int strokeWidth;
    public int progress;
    public int max;
    public final Path path;
    /**
     * Only the left corners are set, indices 0-1 top-left and 6-7 bottom-left in Path's radius
     * order, so a partial fill has a square right edge.
     */
    public float[] progressRadii;
    /**
     * All four corners rounded, used for the background and for a fill that reaches max.
     */
    public float[] radii;
    public IxravanProgressBar(final Context context, final AttributeSet set) {
        super(context, set);
        this.strokeWidth = 0;
        this.progress = 0;
        this.max = 100;
        this.cornerRadius = 0;
        this.path = new Path();
        // At this point cornerRadius is still 0, so these arrays are all zeros; they are rebuilt
        // once the styled radius is known.
        final int cornerRadius = this.cornerRadius;
        final float[] progressRadii = new float[8];
        progressRadii[0] = progressRadii[1] = (float)cornerRadius;
        progressRadii[6] = (progressRadii[7] = (float)cornerRadius);
        this.progressRadii = progressRadii;
        final float[] radii = new float[8];
        radii[0] = (radii[1] = (float)cornerRadius);
        radii[2] = (radii[3] = (float)cornerRadius);
        radii[4] = (radii[5] = (float)cornerRadius);
        radii[6] = (radii[7] = (float)cornerRadius);
        this.radii = radii;
        final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(set, ProgressBarAttrs.attributes, 0, 0);
        try {
            // Indices follow ProgressBarAttrs.attributes: 0 background, 1 stroke colour, 2 stroke
            // width, 3 max, 4 progress, 5 fill colour, 6 corner radius.
            final int color = obtainStyledAttributes.getColor(1, Color.BLACK);
            final int backgroundColor = obtainStyledAttributes.getColor(0, Color.GRAY);
            final int progressColor = obtainStyledAttributes.getColor(5, Color.BLUE);
            // max is read before progress so setProgress clamps against the styled max, not the
            // default 100.
            this.max = obtainStyledAttributes.getInt(3, this.max);
            this.setProgress(obtainStyledAttributes.getInt(4, this.progress));
            this.cornerRadius = obtainStyledAttributes.getInt(6, this.cornerRadius);
            this.strokeWidth = obtainStyledAttributes.getInt(2, this.strokeWidth);
            (this.backgroundPaint = new Paint(1)).setColor(backgroundColor);
            (this.progressPaint = new Paint(1)).setColor(progressColor);
            (this.strokePaint = new Paint(1)).setColor(color);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth((float)this.strokeWidth);
            // Rebuilds both radius arrays with the styled radius; for example a radius of 8 gives
            // {8,8,0,0,0,0,8,8} for the fill and eight 8s for the background.
            final int cornerRadius2 = this.cornerRadius;
            (this.progressRadii = new float[8])[0] = (this.progressRadii[1] = (float)cornerRadius2);
            this.progressRadii[6] = (this.progressRadii[7] = (float)cornerRadius2);
            (this.radii = new float[8])[0] = (this.radii[1] = (float)cornerRadius2);
            this.radii[2] = (this.radii[3] = (float)cornerRadius2);
            this.radii[4] = (this.radii[5] = (float)cornerRadius2);
            this.radii[6] = (this.radii[7] = (float)cornerRadius2);
        }
        finally {
            obtainStyledAttributes.recycle();
        }
    }
    
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final RectF rectF = new RectF(0.0f, 0.0f, (float)this.getWidth(), (float)this.getHeight());
        this.path.reset();
        this.path.addRoundRect(rectF, this.radii, Path.Direction.CW);
        canvas.drawPath(this.path, this.backgroundPaint);
        // Nothing is filled at 0; a value above max is cut down to max and stored back.
        if (this.progress > 0) {
            if (this.progress > this.max) {
                this.progress = this.max;
            }
            // A value of 1 is stored and drawn as 2. With width 300 and max 100, the fill grows
            // from 3 to 6 pixels.
            if (this.progress == 1) {
                this.progress = 2;
            }
            this.path.reset();
            final float[] array = (float[])((this.progress < this.max) ? this.progressRadii : this.radii);
            // The width uses int arithmetic before the float conversion. Width 300, progress 2,
            // max 100 gives 600/100 = 6; width 250, progress 3, max 100 gives 750/100 = 7,
            // dropping the fraction.
            this.path.addRoundRect(new RectF(0.0f, 0.0f, this.getWidth() * this.progress / this.max, (float)this.getHeight()), array, Path.Direction.CW);
            canvas.drawPath(this.path, this.progressPaint);
        }
        if (this.strokePaint.getStrokeWidth() > 0.0f) {
            final float strokeWidth = this.strokePaint.getStrokeWidth();
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // outline inside the view; a stroke of 4 traces from 2 to width-2.
            final RectF rectF2 = new RectF(strokeWidth / 2.0f, strokeWidth / 2.0f, this.getWidth() - strokeWidth / 2.0f, this.getHeight() - strokeWidth / 2.0f);
            final int cornerRadius = this.cornerRadius;
            canvas.drawRoundRect(rectF2, (float)cornerRadius, (float)cornerRadius, this.strokePaint);
        }
    }
    
    /**
     * Clamps to the range 0..max before storing, then schedules a redraw and a new layout pass.
     */
    public void setProgress(final int progress) {
        this.progress = progress;
        if (this.progress > this.max) {
            this.progress = this.max;
        }
        if (this.progress < 0) {
            this.progress = 0;
        }
        this.invalidate();
        this.requestLayout();
    }
}
