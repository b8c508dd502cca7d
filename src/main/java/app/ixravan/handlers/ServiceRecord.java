package app.ixravan.handlers;

/**
 * One generalupdatetable row: the last update time of one key of a server service.
 */
public final class ServiceRecord {
    public String service;
    public String key;
    public String value;
}
