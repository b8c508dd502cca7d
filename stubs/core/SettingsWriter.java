// Stand-in for Firebase Analytics measurement's logger (internal; named core.SettingsWriter here):
// one channel per level, whose messages are dropped, so no level is loggable; wrap marks a value
// for the log.
package core;

import app.ixravan.core.WrappedValue;

public class SettingsWriter {
    public final LogChannel debug = new LogChannel();
    public final LogChannel error = new LogChannel();
    public final LogChannel firstPartyError = new LogChannel();
    public final LogChannel secondPartyError = new LogChannel();
    public final LogChannel warning = new LogChannel();
    public final LogChannel firstPartyWarning = new LogChannel();
    public final LogChannel secondPartyWarning = new LogChannel();
    public final LogChannel verbose = new LogChannel();
    public final LogChannel info = new LogChannel();

    public static WrappedValue wrap(String value) {
        return new WrappedValue(value);
    }

    public boolean isLoggable(int level) {
        return false;
    }
}
