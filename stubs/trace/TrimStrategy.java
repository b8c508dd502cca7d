// Stand-in for Firebase Crashlytics' StackTraceTrimmingStrategy (named trace.TrimStrategy here).
package trace;

public interface TrimStrategy {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
