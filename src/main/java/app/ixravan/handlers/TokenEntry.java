/*
 * Plain mutable holder of a name, token and URL string.
 */
package app.ixravan.handlers;

public final class TokenEntry {
    public String name;
    public String token;
    public String url;
}
