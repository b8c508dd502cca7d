// Stand-in for Firebase Analytics measurement's event logger (internal): the component that logs
// events and sets user properties. No measurement service here: both are dropped.
package app.ixravan.core;

import android.os.Bundle;

import core.MeasurementService;

public class EventLogger extends MeasurementService {
    public void logEvent(String origin, String name, Bundle params, long time) {
    }

    public void logEvent(String origin, String name, Bundle params, boolean flag, boolean flag2, long time) {
    }

    public void setUserProperty(long time, Object value, String origin, String name) {
    }
}
