// Stand-in for datatransport runtime's Dagger factories of the work scheduler (context, event store,
// config) and the work initializer (executor, event store, scheduler, guard), merged into one class.
// The runtime is not built here: get() provides nothing.
package scheduling;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    public final Provider[] sources;

    public ServiceFactory(Provider... sources) {
        this.sources = sources;
    }

    @Override
    public Object get() {
        return null;
    }
}
