/*
 * Plain record of a name with three path strings and six integer sizes, all public and nullable.
 */
package app.ixravan.offline;

public final class ProgressRow {
   public String pathB;
   public String name;
   public String pathC;
   public Integer sizeB;
   public Integer sizeD;
   public Integer sizeF;
   public String pathA;
   public Integer sizeA;
   public Integer sizeC;
   public Integer sizeE;
}
