// Stand-in for the Firebase Analytics measurement callback (internal) that takes events logged for
// an app id, which the code implements under an invented name.
package core;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String appId, String name, Bundle params);
}
