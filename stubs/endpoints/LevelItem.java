// Stand-in for the shrunk network library's endpoint, whose protocol (1 https, 2 http, as an
// unboxed enum) ResultsHolder.getDefaultPort reads.
package endpoints;

public final class LevelItem {
    public int protocol;
}
