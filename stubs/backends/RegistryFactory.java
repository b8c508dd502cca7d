// Stand-in for datatransport runtime's Dagger factory of the metadata backend registry (context,
// creation-context factory). The runtime is not built here: get() provides nothing.
package backends;

import javax.inject.Provider;

public final class RegistryFactory implements Provider {
    public final Provider context;
    public final Provider creationContextFactory;

    public RegistryFactory(Provider context, Provider creationContextFactory) {
        this.context = context;
        this.creationContextFactory = creationContextFactory;
    }

    @Override
    public Object get() {
        return null;
    }
}
