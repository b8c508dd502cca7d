// Stand-in for a Facebook SDK feature manager that the app switches on with enabled and start():
// starting it does nothing here.
package flags;

public final class FlagHolder {
    public static boolean enabled;

    /** enable */
    public static void start() {
    }
}
