package app.ixravan.challenge;

import app.ixravan.handlers.AdCallbackHandler;
import app.ixravan.ixravan.activities.Page_Game;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.spans.PayloadDialog;

/**
 * A challenge sent to all players (not to invited friends): once the network thread has it, the
 * challenge dialog switches to its invite mode on the main thread.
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
		BackgroundThreads.postToMain(new AdCallbackHandler(this.dialog, this.page));
	}
}
