package app.ixravan.handlers;

/**
 * One filterupdatetable row: the last update time of one key of a filter.
 */
public final class FilterRecord {
    public String filter;
    public String key;
    public String value;
}
