package messaging;

import android.view.MotionEvent;
import android.view.View;

import app.ixravan.game.SettingsLoadCallback;

/**
 * Touching a settings row's spinner (mode 3 levels, 4 to 6 filters 1 to 3) hides the settings
 * screen's hint. The touch is not consumed, so the spinner still opens.
 */
public final class SpinnerTouchListener implements View.OnTouchListener {
	public final SettingsLoadCallback owner;
	public final int mode;

	public SpinnerTouchListener(SettingsLoadCallback owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		this.owner.owner.hintLayout.setVisibility(View.GONE);
		return false;
	}
}
