package state;

/**
 * The state of a bonus round after a level: which game and level it belongs to, the level's
 * score it was started with and the answers given. The adults' quiz (Dialog_Quiz) keeps the level
 * score in speed, its answers in good and bad, and its points in selectedLevel and score; the
 * children's series (Dialog_Series) keeps the level score in score, its answers in rightAnswers
 * and wrongAnswers, and its points in calculatedScore and state.
 */
public final class GameState {
    public String label;
    public int level;
    public String backside;

    // Dialog_Quiz
    public int speed;
    public int good;
    public int bad;
    public int selectedLevel;

    // Dialog_Series
    public int rightAnswers;
    public int wrongAnswers;
    public int calculatedScore;
    public int state;

    public int score;
}
