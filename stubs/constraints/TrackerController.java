// Stand-in for WorkManager 2.9's constraint controller: a constraint of a work spec checked
// against the state its tracker reads (WorkManager 2.7.1's controllers are package-private).
package constraints;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

public abstract class TrackerController {
    public final ConstraintTracker tracker;

    protected TrackerController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract boolean isConstrained(Object value);
}
