package app.ixravan.offline;

/**
 * Plain row holder; count and sizes are boxed and may be null.
 */
public final class DownloadRow {
   public String pathA;
   public String hashC;
   public Integer sizeA;
   public Integer sizeB;
   public String name;
   public String hashB;
   public Integer count;
   public String hashA;
   public String pathB;
}
