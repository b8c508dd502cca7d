// Stand-in for WorkManager 2.9's merged constraint controllers, by kind: 0 charging, 1 battery not
// low, 2 network connected, 3 network unmetered, 4 storage not low.
package constraints;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Kind picks the check, and any kind past 3 acts as storage-not-low. Kind 2 always needs a
 * validated network, where WorkManager checks that only from API 26.
 */
public final class BasicTrackerController extends TrackerController {
    public final int kind;

    public BasicTrackerController(ConstraintTracker tracker, int kind) {
        super(tracker);
        this.kind = kind;
    }

    public BasicTrackerController(BatteryNotLowTracker tracker) {
        this(tracker, 1);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        switch (kind) {
            case 0:
                return workSpec.constraints.requiresCharging();
            case 1:
                return workSpec.constraints.requiresBatteryNotLow();
            case 2:
                return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
            case 3:
                return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED;
            default:
                return workSpec.constraints.requiresStorageNotLow();
        }
    }

    @Override
    public boolean isConstrained(Object value) {
        switch (kind) {
            case 2:
                return !((NetworkState) value).isConnected() || !((NetworkState) value).isValidated();
            case 3:
                return !((NetworkState) value).isConnected() || ((NetworkState) value).isMetered();
            default:
                return !(Boolean) value;
        }
    }
}
