// Stand-in for Firebase Crashlytics' Settings.SessionData (named crash.ExceptionLimit here): how
// many non-fatal exceptions a session keeps.
package crash;

public class ExceptionLimit {
    public final int maxCustomExceptionEvents;

    public ExceptionLimit(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
