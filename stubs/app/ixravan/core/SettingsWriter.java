// Stand-in for Firebase Analytics measurement's persisted settings (internal; named
// app.ixravan.core.SettingsWriter here): the session values, kept in memory. A session expires
// after 30 minutes without activity.
package app.ixravan.core;

public class SettingsWriter {
    public final Flag sessionPending = new Flag();
    public final LongValue lastActivityTime = new LongValue();
    public final LongValue sessionId = new LongValue();
    public final StringValue firstReferrer = new StringValue();

    public boolean isSessionExpired(long time) {
        return time - lastActivityTime.value > 1800000L;
    }

    public static class Flag {
        public boolean value;

        public boolean getFlag() {
            return value;
        }

        public void setFlag(boolean value) {
            this.value = value;
        }
    }

    public static class LongValue {
        public long value;

        public void setValue(long value) {
            this.value = value;
        }
    }

    public static class StringValue {
        public String value;

        public String readValue() {
            return value;
        }
    }
}
