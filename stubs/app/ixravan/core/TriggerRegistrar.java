// Stand-in for Firebase Analytics measurement's trigger registrar (internal): its pending triggers,
// its retry delay in seconds and retry task, and its logger.
package app.ixravan.core;

import core.MeasurementHost;
import core.MeasurementService;
import core.SettingsWriter;

import java.util.ArrayList;
import java.util.List;

public class TriggerRegistrar extends MeasurementService {
    public boolean registerInProgress;
    public int retryDelay = 1;
    public DelayedTask retryTask;
    private final List<Trigger> pending = new ArrayList<>();

    public void prepare() {
        MeasurementHost.checkInitialized(host);
    }

    public List<Trigger> pendingTriggers() {
        return pending;
    }

    public void clearPending() {
        pending.clear();
    }

    public SettingsWriter writer() {
        return host.logger;
    }
}
