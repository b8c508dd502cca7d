/*
 * Plain record of one per-game setting: label, type, value, extra text and language code.
 */
package app.ixravan.offline;

public final class GameSettingRow {
   public String gameLabel;
   public String extra;
   public String type;
   public String value;
   public String languageCode;
}
