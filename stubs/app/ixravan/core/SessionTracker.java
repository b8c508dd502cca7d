// Stand-in for Firebase Analytics measurement's session tracker (internal): its persisted settings,
// its logger and the event logger it sends session events to.
package app.ixravan.core;

import core.MeasurementService;

public class SessionTracker extends MeasurementService {
    private final SettingsWriter settings = new SettingsWriter();
    private final EventLogger events = new EventLogger();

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

    public EventLogger events() {
        return events;
    }
}
