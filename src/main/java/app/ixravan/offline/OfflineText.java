/*
 * Plain record of one stored text, with fields matching the columns that
 * OfflineDataHelper.queryOfflineText reads.
 */
package app.ixravan.offline;

public final class OfflineText {
   public String languageCode;
   public String textType;
   public String textString;
   public String gameLabel;
}
