// Stand-in for Dagger's DoubleCheck (dagger.internal): wraps a provider so that its value is
// made once and then handed out again.
package inject;

import javax.inject.Provider;

public final class CachedProvider implements Provider {
    public final Provider source;
    public Object instance;
    public boolean made;

    public CachedProvider(Provider source) {
        this.source = source;
    }

    public static Provider of(Provider source) {
        return source instanceof CachedProvider ? source : new CachedProvider(source);
    }

    public static Provider wrap(Provider source) {
        return of(source);
    }

    @Override
    public synchronized Object get() {
        if (!made) {
            instance = source.get();
            made = true;
        }
        return instance;
    }
}
