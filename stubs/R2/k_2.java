// Stand-in for Google Mobile Ads' BaseAdView (shrunk to R2.k_2): an empty view group.
package R2;

import android.content.Context;
import android.view.ViewGroup;

public abstract class k_2 extends ViewGroup {
    public k_2(Context context) {
        super(context);
    }

    /** Without an ad the banner takes no room (a plain ViewGroup would fill what its parent offers). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** destroy */
    public void a() {
    }
}
