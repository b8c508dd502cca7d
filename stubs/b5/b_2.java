// Stand-in for Firebase Crashlytics' AnalyticsEventReceiver (shrunk to b5.b_2).
package b5;

import android.os.Bundle;

public interface b_2 {
    void e(String name, Bundle params);
}
