/*
 * Mutable pair of string fields, key and value, with no behaviour of its own.
 */
package app.ixravan.data;

public final class KeyValue {
    public String key;
    public String value;
}
