// Stand-in for a Firebase Analytics measurement component (internal) that holds its host, and the
// host's worker scheduler: there is no worker here, so posted tasks don't run.
package core;

public class MeasurementService {
    public MeasurementHost host;
    private final Scheduler scheduler = new Scheduler();

    public Scheduler scheduler() {
        return scheduler;
    }

    public static class Scheduler {
        public void post(Runnable task) {
        }
    }
}
