// Stand-in for Firebase Crashlytics' StackTraceTrimmingStrategy (named crash.StackTrimmer here).
package crash;

public interface StackTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] elements);
}
