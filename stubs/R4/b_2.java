// Stand-in for Firebase's AnalyticsConnector.AnalyticsConnectorListener (shrunk to R4.b_2).
package R4;

import android.os.Bundle;

public interface b_2 {
    void m(int id, Bundle extras);
}
