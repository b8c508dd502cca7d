// Stand-in for WorkManager 2.9's network-metered constraint controller.
package constraints;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Metering is checked at every API level, where WorkManager checks only connection below API 26.
 */
public final class NetworkTypeController extends TrackerController {
    public NetworkTypeController(ConstraintTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(Object value) {
        return !((NetworkState) value).isConnected() || !((NetworkState) value).isMetered();
    }
}
