// Stand-in for AppCompat's internal ViewUtils.Api29Impl (no public counterpart): on API 29 and
// later a view's fitted system-window insets are computed without reflection.
package widgets;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public final class FitWindowsApi29 {
    private FitWindowsApi29() {
    }

    /**
     * inoutInsets goes in as the raw insets and comes out as the insets left after the view's
     * own fitting; outLocalInsets receives what the view consumed.
     */
    public static void compute(View view, Rect inoutInsets, Rect outLocalInsets) {
        WindowInsets in = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(inoutInsets)).build();
        Insets out = view.computeSystemWindowInsets(in, outLocalInsets).getSystemWindowInsets();
        inoutInsets.set(out.left, out.top, out.right, out.bottom);
    }
}
