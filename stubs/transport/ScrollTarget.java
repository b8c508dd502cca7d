// Stand-in for datatransport runtime's Dagger factory of its executor (ExecutionModule's
// executor factory), a singleton. The runtime is not built here: get() provides nothing.
package transport;

import javax.inject.Provider;

public final class ScrollTarget implements Provider {
    public static final ScrollTarget instance = new ScrollTarget();

    @Override
    public Object get() {
        return null;
    }
}
