/*
 * Draws a TextView's text rotated to read bottom to top. onMeasure measures the text as if
 * horizontal, keeps that size, and reports width and height swapped. onDraw then turns the canvas
 * and draws the text itself, without calling the superclass draw.
 */
package app.ixravan.ixravan.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView
{
    public int measuredHeight;
    public int measuredWidth;
    public final Rect textBounds;
    
    public VerticalTextView(final Context context, final AttributeSet set) {
        super(context, set);
        this.measuredHeight = 0;
        this.measuredWidth = 0;
        this.textBounds = new Rect();
    }
    
    private String getViewText() {
        return this.getText().toString();
    }
    
    @Override
    public final void onDraw(final Canvas canvas) {
        canvas.save();
        // measuredHeight is the reported width and measuredWidth the reported height, so this
        // moves to the bottom-right corner. After the 270 degree turn the text's x axis points up
        // and its negative y points left.
        canvas.translate((float)this.measuredHeight, (float)this.measuredWidth);
        canvas.rotate(270.0f);
        final Paint paint = this.getPaint();
        paint.setColor(this.getCurrentTextColor());
        final String viewText = this.getViewText();
        paint.getTextBounds(viewText, 0, viewText.length(), this.textBounds);
        // The baseline offset is negative whenever the text bounds are thinner than the view. For
        // a view 40 wide and bounds 20 high it is -10, putting the baseline 10 pixels in from the
        // right edge with the glyphs extending left toward the middle.
        canvas.drawText(viewText, (float)this.getCompoundPaddingLeft(), (this.textBounds.height() - this.measuredHeight) / 2.0f, (Paint)paint);
        // Undoes the translation and rotation for anything drawn after this.
        canvas.restore();
    }
    
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Specs are passed swapped, so the text is measured against the height constraint. The
        // unswapped size is kept for onDraw, and the reported dimension is swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        this.measuredWidth = this.getMeasuredWidth();
        this.measuredHeight = this.getMeasuredHeight();
        this.setMeasuredDimension(this.measuredHeight, this.measuredWidth);
    }
}
