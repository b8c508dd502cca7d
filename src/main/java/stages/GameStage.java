package stages;

/**
 * A played challenge round on its way to the server: the Page_Game that played it and the
 * round (a game.GameRound) whose result is shown once the upload ends.
 */
public final class GameStage {
    public final Object page;
    public final Object round;

    public GameStage(Object page, Object round) {
        this.page = page;
        this.round = round;
    }
}
