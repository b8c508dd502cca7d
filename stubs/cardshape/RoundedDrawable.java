// Stands in for CardView's package-private RoundRectDrawable: radius = corner radius,
// padding = shadow padding, insetForPadding / insetForRadius = compat padding and corner overlap
// insets, updateBounds(rect) = bounds less those insets (null takes the drawable's own bounds).
package cardshape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundedDrawable extends Drawable {
    public float radius;
    public float padding;
    public boolean insetForPadding;
    public boolean insetForRadius;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF boundsF = new RectF();

    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        if (insetForPadding) {
            float vertical = RoundedHelper.calculateVerticalPadding(padding, radius, insetForRadius);
            float horizontal = RoundedHelper.calculateHorizontalPadding(padding, radius, insetForRadius);
            // Insets by the exact fractional amounts, unlike CardView, which rounds each inset up
            // to whole pixels.
            boundsF.inset(horizontal, vertical);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports OPAQUE here, unlike CardView, which reports TRANSLUCENT.
        return PixelFormat.OPAQUE;
    }
}
