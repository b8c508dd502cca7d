// Stand-in for Google Mobile Ads' BaseAdView (shrunk to R2.k_2): an empty view group.
package R2;

import android.content.Context;
import android.view.ViewGroup;

public abstract class k_2 extends ViewGroup {
    public k_2(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** destroy */
    public void a() {
    }
}
