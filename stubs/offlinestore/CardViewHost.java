// Stands in for CardView's package-private CardViewDelegate, under the name the code uses:
// background = the card's background drawable, cardView = the card, setShadowPadding records the
// shadow padding.
package offlinestore;

import android.graphics.Rect;

public class CardViewHost {
    public Object background;
    public Object cardView;
    public final Rect shadowPadding = new Rect();

    public void setShadowPadding(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
    }
}
