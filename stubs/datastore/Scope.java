// Stand-in for datastore-preferences' PreferenceDataStoreSingletonDelegate (not in the build):
// the preferences file name, the corruption handler, the migrations producer and the scope the
// store runs in, as AuthUtils.createScope hands them over.
package datastore;

import kotlinx.coroutines.CoroutineScope;

public final class Scope {
    public final String name;
    public final Object corruptionHandler;
    public final Dispatchers produceMigrations;
    public final CoroutineScope scope;

    public Scope(String name, Object corruptionHandler, Dispatchers produceMigrations, CoroutineScope scope) {
        this.name = name;
        this.corruptionHandler = corruptionHandler;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }
}
