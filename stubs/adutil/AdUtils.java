// Stand-in for Google Mobile Ads' internal utility (named adutil.AdUtils here): it starts the
// activity.
package adutil;

import android.content.Context;
import android.content.Intent;

public final class AdUtils {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
