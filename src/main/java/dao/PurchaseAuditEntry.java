package dao;

/**
 * One auditlog row: a value the app noted for the server's usage audit. Any field may be null.
 */
public final class PurchaseAuditEntry {
    public String userId;
    public String areaId;
    public String keyText;
    public String valueText;
}
