/*
 * Overlay that runs the base creation for every type except 4; type 4 logs, records finish reason
 * 4 and finishes the activity at once.
 */
package ads.overlay;

import android.app.Activity;
import android.os.Bundle;

import app.ads.internal.AdsLogger;

public final class InterstitialOverlay extends OverlayBase {
	
	public final int overlayType;
	
	public InterstitialOverlay(Activity activity, int overlayType) {
		super(activity);
		this.overlayType = overlayType;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		switch (overlayType) {
			default : {
				super.onCreate(savedInstanceState);
				break;
			}
			case 4 : {
				AdsLogger.logDebug("AdOverlayParcel is null or does not contain valid overlay type.");
				// The reason is set before finish, so it is already recorded when the activity
				// closes.
				finishReason = 4;
				activity.finish();
				break;
			}
		}
	}
		
}
