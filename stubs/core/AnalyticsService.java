// Stand-in for Firebase Analytics measurement's service core (named core.AnalyticsService here):
// its logger.
package core;

public class AnalyticsService {
    private final Logs logs = new Logs();

    /** The logger, with one channel per level. */
    public Logs zzj() {
        return logs;
    }

    public static class Logs {
        public final LogChannel debug = new LogChannel();
        public final LogChannel error = new LogChannel();
        public final LogChannel firstPartyError = new LogChannel();
        public final LogChannel secondPartyError = new LogChannel();
        public final LogChannel warning = new LogChannel();
        public final LogChannel firstPartyWarning = new LogChannel();
        public final LogChannel secondPartyWarning = new LogChannel();
        public final LogChannel verbose = new LogChannel();
        public final LogChannel info = new LogChannel();
    }
}
