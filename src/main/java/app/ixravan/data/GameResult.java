/*
 * Row of the results table that ResultsHolder's queries fill; each field is null when its column
 * is NULL.
 */
package app.ixravan.data;

public final class GameResult {
    public String gameCode;
    public String gameLevel;
    public String gameFilter;
    public Integer bestAttempt;
    public Integer bestHour;
    public Integer bestMinute;
    public Integer bestSecond;
    public Integer totalScore;
}
