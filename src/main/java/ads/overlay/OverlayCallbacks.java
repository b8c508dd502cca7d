/*
 * Callbacks for an overlay being shown, dismissed, clicked, paused, resumed or failing with an int
 * error code.
 */
package ads.overlay;

public interface OverlayCallbacks {
	
	void onOverlayShown();
	
	void onOverlayDismissed();
	
	void onOverlayClicked();
	
	void onOverlayPaused();
	
	void onOverlayResumed();
	
	void onOverlayError(int error);
}
