package app.ixravan.offline;

/**
 * Plain row holder; order is boxed, so it may be null.
 */
public final class ResourceRow {
   public String typeA;
   public String extra;
   public String name;
   public String typeB;
   public Integer order;
}
