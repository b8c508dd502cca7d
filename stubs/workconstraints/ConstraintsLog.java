// Stand-in for the log tag of WorkManager 2.9's constraints tracker.
package workconstraints;

import androidx.work.Logger;

public final class ConstraintsLog {
    public static final String tag = Logger.tagWithPrefix("WorkConstraintsTracker");
}
