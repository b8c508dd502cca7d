package app.ixravan.adapters;

import java.util.ArrayList;

/**
 * A played challenge as it is posted to /free/multi/challenge (Page_Game fills it, Editor sends
 * it): who played which game and level with which settings, the attempts and time it took, and
 * the board's cards (PairData) so the other players get the same board.
 */
public final class ScrollTarget {
    public ArrayList<PairData> cards;
    public String userId;
    public String gameLabel;
    public Integer gameLevel;
    public int gameHints;
    public String appLang;
    public Integer languageCount;
    public String srcLanguage;
    public String trgLanguage;
    public Integer filter1Code;
    public Integer filter2Code;
    public Integer filter3Code;
    public String backside;
    public String gameType;
    public int currentAttempts;
    public int hours;
    public int minutes;
    public int seconds;
}
