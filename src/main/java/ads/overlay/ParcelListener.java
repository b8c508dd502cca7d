/*
 * Listener receiving an int status and an on/off toggle; AdOverlayParcel carries one as a binder.
 */
package ads.overlay;

public interface ParcelListener {
	
	void onStatus(int status);
		
	void onToggle(boolean active);
}
