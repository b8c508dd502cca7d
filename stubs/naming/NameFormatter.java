// Stand-in for the shrinker's name helper of an unboxed enum (named NameFormatter here): gives the
// name of a constant held as an int, for an error message.
package naming;

public final class NameFormatter {
    public static String nameOf(int value) {
        return String.valueOf(value);
    }
}
