/*
 * Plain record of one game language entry: code, text, order, label and language.
 */
package app.ixravan.offline;

public final class ResourceRow {
   public String gameLangCode;
   public String gameLangText;
   public String gameLabel;
   public String language;
   public Integer gameLangOrder;
}
