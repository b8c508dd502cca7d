// Stand-in for Firebase Crashlytics' CrashlyticsCore (named CrashCore here): when it started and
// its controller.
package crashcore;

import d5.n_2;

public class CrashCore {
    /** The time the core started, in milliseconds. */
    public long startTime;
    public n_2 controller;
}
