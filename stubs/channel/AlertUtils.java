// Stand-in for gRPC's ManagedChannelImpl (internal; named channel.AlertUtils here): its shutdown and
// terminated flags, its delayed transport and the tracker of transports in use. No channel runs
// here: releasing and terminating do nothing more.
package channel;

import java.util.concurrent.atomic.AtomicBoolean;

public class AlertUtils {
    public final AtomicBoolean shutdown = new AtomicBoolean();
    public boolean terminated;
    public Object transport;
    public final InUseTracker inUseTracker = new InUseTracker();

    public void releaseResources(boolean force) {
    }

    public static void maybeTerminate(AlertUtils channel) {
    }

    public static class InUseTracker {
        public void updateInUse(Object transport, boolean inUse) {
        }
    }
}
