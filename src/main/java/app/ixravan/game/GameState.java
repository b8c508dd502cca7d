package app.ixravan.game;

/**
 * Mutable state of one card. GameStateCopy copies these fields but shares the data references.
 */
public class GameState
{
	public int levelNo;

	public int score;

	public int attempts;

	public boolean completed;

	/**
	 * Data of the word pair
	 */
	public WordPair wordPair;

	/**
	 * Data of the word level
	 */
	public WordLevel levelData;

	/**
	 * Data of the image level
	 */
	public ImageLevel imageData;

	/**
	 * Info data of the level
	 */
	public LevelInfo infoData;

	public boolean active = true;
}
