// Stand-in for the shrunk SDK singleton that TaggedDispatcher kind 9 starts with as its target (a
// shared default value object with no state of its own).
package defaults;

public final class SharedDefault {
    public static final SharedDefault instance = new SharedDefault();

    private SharedDefault() {
    }
}
