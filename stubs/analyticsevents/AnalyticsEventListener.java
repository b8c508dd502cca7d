// Stand-in for Firebase Crashlytics' AnalyticsEventReceiver (named AnalyticsEventListener here).
package analyticsevents;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void onEvent(String name, Bundle bundle);
}
