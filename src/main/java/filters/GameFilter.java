package filters;

/**
 * One filter name from /free/games/filternames: its name, its order as text and when it was last
 * updated.
 */
public final class GameFilter {
    public String name;
    public String order;
    public String updated;
}
