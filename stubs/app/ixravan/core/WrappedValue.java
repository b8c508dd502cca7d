// Stand-in for Firebase Analytics measurement's log argument wrapper (internal): a value handed to
// the logger, which drops it.
package app.ixravan.core;

public final class WrappedValue {
    public final String value;

    public WrappedValue(String value) {
        this.value = value;
    }
}
