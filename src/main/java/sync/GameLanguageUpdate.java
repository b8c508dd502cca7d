package sync;

/**
 * An entry of the server's updatedGamelangs list: when a game's languages last changed.
 */
public final class GameLanguageUpdate {
    public String gameLabel;
    public String languageTimestamp;
}
