// Stand-in for Firebase Analytics measurement's service core (named core.AnalyticsService here):
// its logger.
package core;

public class AnalyticsService {
    private final SettingsWriter logs = new SettingsWriter();

    /** The logger, with one channel per level. */
    public SettingsWriter zzj() {
        return logs;
    }
}
