// Stand-in for Firebase Analytics measurement's log channel (named core.LogChannel here), one per
// level; messages are dropped.
package core;

public class LogChannel {
    public void log(String format) {
    }

    public void logSingle(String format, Object arg) {
    }

    public void logPair(Object first, String format, Object second) {
    }

    public void logTriple(String format, Object first, Object second, Object third) {
    }
}
