/*
 * Plain record of one downloadable item, holding its game label, language, id, two filter values,
 * name, texts and description as public nullable fields.
 */
package app.ixravan.offline;

public final class DownloadRow {
   public String gameLabel;
   public String language;
   public Integer itemId;
   public Integer filter1Value;
   public String name;
   public String sourceContent;
   public Integer filter2Value;
   public String targetContent;
   public String description;
}
