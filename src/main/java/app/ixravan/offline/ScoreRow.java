/*
 * Plain record with a title, kind, content and integer version.
 */
package app.ixravan.offline;

public final class ScoreRow {
   public String title;
   public String kind;
   public String content;
   public Integer version;
}
