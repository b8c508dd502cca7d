package game;

/**
 * One finished level as the result screens show it: the game's parameters (a GameState), the
 * time taken (a PlayTime), the hints used and the score, plus the score and time after a
 * challenge upload (finalTime stays null until then).
 */
public final class GameRound {
    public Object game;
    public Object time;
    public int hints;
    public int score;
    public int finalScore;
    public Object finalTime;
}
