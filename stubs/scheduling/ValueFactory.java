// Stand-in for datatransport runtime's Dagger factories that hand out a value (the application
// context, kind 2; the package name from a context provider, kind 1; the scheduling config, no
// arguments), merged into one class. The runtime is not built here: get() provides nothing.
package scheduling;

import javax.inject.Provider;

public final class ValueFactory implements Provider {
    public final Object source;
    public final int kind;

    public ValueFactory(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    public ValueFactory() {
        this(null, 0);
    }

    @Override
    public Object get() {
        return null;
    }
}
