package app.ixravan.challenge;

import android.content.SharedPreferences;

import app.ixravan.handlers.AdCallbackHandler;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.spans.PayloadDialog;

/**
 * A challenge sent to all players (not to invited friends): once the network thread has it, the
 * round's result counts as stored and the challenge dialog switches to its invite mode on the
 * main thread.
 */
public final class ViewHolder implements BackgroundTask {
	public final Page_Game page;
	public final PayloadDialog dialog;
	public final String challengeId;

	public ViewHolder(Page_Game page, PayloadDialog dialog, String challengeId) {
		this.page = page;
		this.dialog = dialog;
		this.challengeId = challengeId;
	}

	@Override
	public void runTask() {
		// The server keeps the round's result: the challenge dialog offers it no more
		SharedPreferences prefs = IxravanApp.getPlayPrefs();
		prefs.edit().putLong("app.ixravan.ixravan.play.stored.once", prefs.getLong("app.ixravan.ixravan.play.result.once", 0L)).apply();
		BackgroundThreads.postToMain(new AdCallbackHandler(this.dialog, this.page));
	}
}
