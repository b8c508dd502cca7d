// Stand-in for Firebase Analytics measurement's session tracker (internal): its persisted settings,
// its logger and the event logger it sends session events to (which drops them).
package app.ixravan.core;

import android.os.Bundle;

import core.MeasurementService;

public class SessionTracker extends MeasurementService {
    private final SettingsWriter settings = new SettingsWriter();
    private final Events events = new Events();

    public void checkOnWorkerThread() {
    }

    public void prepare() {
        core.MeasurementHost.checkInitialized(host);
    }

    public SettingsWriter settings() {
        return settings;
    }

    public core.SettingsWriter logger() {
        return host.logger;
    }

    public Events events() {
        return events;
    }

    public static class Events {
        public void setUserProperty(long time, Object value, String origin, String name) {
        }

        public void logEvent(String origin, String name, Bundle params, long time) {
        }
    }
}
