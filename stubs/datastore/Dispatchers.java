// Stand-in for datastore-preferences' default migrations producer of preferencesDataStore (a
// shared lambda that gives no migrations); AuthUtils only passes its INSTANCE on.
package datastore;

public final class Dispatchers {
    public static final Dispatchers INSTANCE = new Dispatchers();
}
