package events;

import android.util.Log;

import app.ixravan.game2.GameState;
import app.ixravan.handlers.ConfigEntry;
import app.ixravan.handlers.TaggedHandler;
import app.ixravan.ixravan.storage.database.IxravanDatabase;
import app.net.BackgroundTask;
import settings.SettingsHelper;

/**
 * Stores the option chosen in one of a game's filter rows (1 to 3), on the network thread: under
 * the game's current_filter key, where the row reads it back, and in the saved game params.
 */
public final class FilterChangedEvent implements BackgroundTask {
	public final int filterIndex;
	public final GameState game;
	public final int position;
	public final boolean showingHint;

	public FilterChangedEvent(int filterIndex, GameState game, int position, boolean showingHint) {
		this.filterIndex = filterIndex;
		this.game = game;
		this.position = position;
		this.showingHint = showingHint;
	}

	@Override
	public void runTask() {
		TaggedHandler handler = IxravanDatabase.getInstance().gameLangUpdateDao();
		ConfigEntry entry = new ConfigEntry();
		entry.name = this.game.gameLabel;
		entry.url = "current_filter" + this.filterIndex;
		entry.token = "" + this.position;
		handler.saveProperty(entry);
		if (this.filterIndex == 1) {
			this.game.filter1 = this.position;
		} else if (this.filterIndex == 2) {
			this.game.filter2 = this.position;
		} else {
			this.game.filter3 = this.position;
		}
		if (this.showingHint) {
			Log.d("*#*#*GAME", "setStarted 0 - saveSelectedFilter");
			this.game.retries = 0;
		}
		SettingsHelper.saveGame(this.game);
	}
}
