// Stand-in for datatransport runtime's Dagger factory of the uploader (context, backend registry,
// event store, work scheduler, executor, guard, client health store). The runtime is not built
// here: get() provides nothing.
package upload;

import javax.inject.Provider;

public final class UploaderFactory implements Provider {
    public final Provider[] sources;

    public UploaderFactory(Provider... sources) {
        this.sources = sources;
    }

    @Override
    public Object get() {
        return null;
    }
}
