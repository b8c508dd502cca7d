// Stand-in for WorkManager 2.9's network-not-roaming constraint controller.
package constraints;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Roaming is checked at every API level, where WorkManager checks only connection below API 24.
 */
public final class NetworkController extends TrackerController {
    public NetworkController(ConstraintTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(Object value) {
        return !((NetworkState) value).isConnected() || !((NetworkState) value).isNotRoaming();
    }
}
