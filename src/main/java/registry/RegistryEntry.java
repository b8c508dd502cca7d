package registry;

/**
 * One registered decoder of WorkTracker's decoder registry: the data class it reads and the
 * resource class it produces.
 */
public final class RegistryEntry {
    public final Class<?> dataClass;
    public final Class<?> resourceClass;

    public RegistryEntry(Class<?> dataClass, Class<?> resourceClass) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
    }
}
