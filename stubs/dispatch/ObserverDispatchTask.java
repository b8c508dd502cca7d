// Stand-in for lifecycle-service's ServiceLifecycleDispatcher.DispatchRunnable (package-private):
// it hands one event to the registry, at most once.
package dispatch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public class ObserverDispatchTask implements Runnable {
    public final LifecycleRegistry registry;
    public final Lifecycle.Event event;
    public boolean executed;

    public ObserverDispatchTask(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!executed) {
            registry.handleLifecycleEvent(event);
            executed = true;
        }
    }
}
