/*
 * Plain mutable holder of a single key and value string.
 */
package app.ixravan.handlers;

public final class PairEntry {
    public String key;
    public String value;
}
