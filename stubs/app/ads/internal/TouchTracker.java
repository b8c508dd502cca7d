// Stand-in for Google Mobile Ads' overlay touch tracker (named app.ads.internal.TouchTracker here):
// it records nothing.
package app.ads.internal;

import android.content.Context;
import android.view.MotionEvent;

public final class TouchTracker {
    public String impressionUrl;
    public String clickUrl;
    public String clickThruUrl;

    public TouchTracker(Context context) {
    }

    public void track(MotionEvent event) {
    }
}
