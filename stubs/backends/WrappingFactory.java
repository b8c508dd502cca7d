// Stand-in for datatransport runtime's Dagger factories that wrap the application context (the
// creation-context factory and the schema manager), merged into one class. The runtime is not
// built here: get() provides nothing.
package backends;

import javax.inject.Provider;

public final class WrappingFactory implements Provider {
    public final Provider context;

    public WrappingFactory(Provider context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return null;
    }
}
