// Stand-in for datatransport runtime's Dagger factories of the event store (schema manager, package
// name), the default scheduler (five providers) and the transport runtime (scheduler, uploader,
// work initializer), merged into one class. The runtime is not built here: get() provides nothing.
package transport;

import javax.inject.Provider;

public final class MainPageState implements Provider {
    public final Provider[] sources;

    public MainPageState(Provider... sources) {
        this.sources = sources;
    }

    @Override
    public Object get() {
        return null;
    }
}
