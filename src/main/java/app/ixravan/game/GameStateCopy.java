/*
 * Snapshot of a GameState that adds a retried flag, which starts false.
 */
package app.ixravan.game;

public final class GameStateCopy extends GameState
{
	public boolean retried;

	public GameStateCopy(GameState imageTemp)
	{

		this.levelNo = imageTemp.levelNo;
		this.score = imageTemp.score;
		this.attempts = imageTemp.attempts;
		this.completed = imageTemp.completed;
		// The data objects are shared by reference, not duplicated.
		this.wordPair = imageTemp.wordPair;
		this.levelData = imageTemp.levelData;
		this.imageData = imageTemp.imageData;
		this.infoData = imageTemp.infoData;
		this.active = imageTemp.active;
	}
}
