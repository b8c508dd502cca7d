/*
 * Plain holder of a game label, a level and four Integer values, with a readable debug string.
 */
package app.ixravan.handlers;

public final class GameTime {
    public String gameLabel;
    public Integer gameLevel;
    public Integer gameEasy;
    public Integer gameMid;
    public Integer gameHard;
    public Integer gameSingle;

    @Override
    public final String toString() {
        // Null fields print as null; the label is quoted, the numbers are not.
        return "EntityGameTime{gameLabel='" + this.gameLabel + "', gameLevel=" + this.gameLevel + ", gameEasy=" + this.gameEasy + ", gameMid=" + this.gameMid + ", gameHard=" + this.gameHard + ", gameSingle=" + this.gameSingle + "}";
    }
}
