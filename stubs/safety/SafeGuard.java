// Stand-in for the Facebook SDK's CrashShieldHandler: it never marks an object as crashing, and a
// throwable handed to it is dropped, as the real handler does while the shield is off.
package safety;

public final class SafeGuard {
    /** isObjectCrashing */
    public static boolean isDisabled(Object o) {
        return false;
    }

    /** handleThrowable */
    public static void handleThrowable(Object o, Throwable t) {
    }
}
