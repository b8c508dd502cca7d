// Stand-in for datatransport runtime's Dagger component (DaggerTransportRuntimeComponent): the
// providers its builder wires.
package transport;

import javax.inject.Provider;

public final class GameController {
    public Provider executorSource;
    public Provider contextSource;
    public Provider registrySource;
    public Provider schemaSource;
    public Provider storeSource;
    public Provider runtimeSource;
}
