/*
 * A single no-argument callback run when something is dismissed.
 */
package ads.overlay;

public interface OverlayDismissListener {
	void onDismiss();
}
