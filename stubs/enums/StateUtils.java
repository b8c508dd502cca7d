// Stand-in for the shrunk enum helper of the network library's protocol enum: an unboxed enum
// value is its ordinal plus one.
package enums;

public final class StateUtils {
    private StateUtils() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
