// Stand-in for the shrunk SDK's service registry entry: the service and the class it is
// registered under.
package registry;

import services.ServiceProvider;

public final class ServiceEntry {
    public final Class<?> type;
    public final ServiceProvider service;

    public ServiceEntry(Class<?> type, ServiceProvider service) {
        this.type = type;
        this.service = service;
    }
}
