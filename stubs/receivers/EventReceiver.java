// Stand-in for Firebase's AnalyticsConnector.AnalyticsConnectorListener (named EventReceiver here).
package receivers;

import android.os.Bundle;

public interface EventReceiver {
    void onReceive(int kind, Bundle extras);
}
