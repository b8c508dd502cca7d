// Stand-in for Google Mobile Ads' client display utility (named app.ads.util.DisplayUtils here):
// it turns dp into pixels.
package app.ads.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayUtils {
    public static int toPixels(Context context, int dp) {
        return toPixelsFromMetrics(context.getResources().getDisplayMetrics(), dp);
    }

    public static int toPixelsFromMetrics(DisplayMetrics metrics, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
