package app.ixravan.handlers;

/**
 * One gametable row: a game of the list saved under the list's index and timestamp, at its
 * position in the list. Any field may be null.
 */
public final class SavedGames {
    public String index;
    public String counter;
    public Integer ordering;
    public String gameLabel;
    public String gameName;
    public String gameHints;
    public String gameImages;
    public String gameColor;
    public String gameStartLevel;
    public String gameEndLevel;
    public Integer gameLanguages;
    public String filter1;
    public String filter1Name;
    public String filter2;
    public String filter2Name;
    public String filter3;
    public String filter3Name;
    public String gameExpires;
    public String gameBox;
    public String gameBoxDark;
}
