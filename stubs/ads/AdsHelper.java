// Stand-in for the Facebook SDK's AppEventsLoggerImpl (named ads.AdsHelper here): activating the
// app and logging an event do nothing; nothing is sent. anonymousId and lock are the static
// anonymous device id and its lock that the app's code fills itself.
package ads;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public final class AdsHelper {
    /** The anonymous app device GUID, set by the app's code. */
    public static String anonymousId;

    /** Guards anonymousId. */
    public static final Object lock = new Object();

    public AdsHelper(Context context, String applicationId) {
    }

    /** activateApp: nothing to activate. */
    public static void initialize(Application application, String applicationId) {
    }

    /** logEvent: dropped. */
    public void logEvent(String eventName, Bundle params) {
    }
}
