/*
 * Layout that passes every touch headed for its children to a TouchTracker, set up with the ad's
 * impression, click and click-through URLs, while never taking the touch itself.
 */
package ads.overlay;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.ads.internal.TouchTracker;

/** Forwards intercepted touch events to a tracker unless touches are blocked */
public final class TouchInterceptLayout extends RelativeLayout {
	/** Touch block flag */
	public boolean touchBlocked;
	/** Touch tracker */
	public final TouchTracker touchHandler;
	
	public TouchInterceptLayout(final Activity activity,
								final String impressionUrl,
								final String clickUrl,
								final String clickThruUrl) {
		super(activity);
		touchHandler = new TouchTracker(activity);
		touchHandler.impressionUrl = impressionUrl;
		touchHandler.clickUrl = clickUrl;
		touchHandler.clickThruUrl = clickThruUrl;
	}
	
	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent ev) {
		if (!touchBlocked) {
			touchHandler.track(ev);
		}
		// Returning false keeps events flowing to the children; touchBlocked stops only the
		// tracking, not the delivery.
		return false;
	}
}
