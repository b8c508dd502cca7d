package model;

/**
 * One row of a settings spinner (a language, a game, a filter, a game type or a level): the
 * adapters in app.ixravan.game2 show label or name, the listeners read code back when a row is
 * picked. Subclasses (GameInfo, FilterInfo, LanguageInfo) fill label and name from their own data.
 */
public class LanguageItem {
    public String label;
    public String name;
    public String code;

    public LanguageItem() {
    }
}
