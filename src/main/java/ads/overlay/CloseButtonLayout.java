/*
 * Builds the frame that holds an overlay's close button and closes the overlay when either the
 * frame or the button is clicked. The image comes from a flag value. An empty or "default" style,
 * a missing resource holder, or a drawable that cannot be found all give the system dialog button
 * image, while "white" and "black" pick app drawables. Padding and size come from CountdownTime
 * fields converted to pixels, and a positive flag duration fades the button in.
 */
package ads.overlay;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.zzbdz;

import app.ads.client.AdFlagsHolder;
import app.ads.client.ClientSingletons;
import adsruntime.AppGlobals;
import adsutil.AdsLoggingBase;
import app.ads.util.DisplayUtils;
import app.anim.AnimatorCallback;

public final class CloseButtonLayout extends FrameLayout implements View.OnClickListener {
	
	/** Pointer to close for callback */
	public final OverlayOwner owner;
	/** Button image */
	public final ImageButton closeButton;
	
	public CloseButtonLayout(final Activity activity,
							 final CountdownTime countdown,
							 final OverlayOwner owner) {
		super(activity);
		this.owner = owner;
		setOnClickListener(this);
		closeButton = new ImageButton(activity);
		final String buttonStyle = (String) AdFlagsHolder.INSTANCE.flags.zza(zzbdz.zzbb);
		if (TextUtils.isEmpty(buttonStyle) || "default".equals(buttonStyle)) {
			closeButton.setImageResource(android.R.drawable.btn_dialog);
		} else {
			final Resources resources = AppGlobals.instance.resourceHolder.zze();
			if (resources == null) {
				closeButton.setImageResource(android.R.drawable.btn_dialog);
			} else {
				Drawable drawable = null;
				try {
					// Any other style leaves drawable null and so falls back to the system image
					// as well.
					if ("white".equals(buttonStyle)) {
						drawable = resources.getDrawable(2131230841);
					} else if ("black".equals(buttonStyle)) {
						drawable = resources.getDrawable(2131230840);
					}
				} catch (final Resources.NotFoundException unused) {
					AdsLoggingBase.warn("Close button resource not found, falling back to default.");
					drawable = null;
				}
				if (drawable == null) {
					closeButton.setImageResource(android.R.drawable.btn_dialog);
				} else {
					closeButton.setImageDrawable(drawable);
					closeButton.setScaleType(ImageView.ScaleType.CENTER);
				}
			}
		}
		// A transparent background leaves only the image visible.
		closeButton.setBackgroundColor(0);
		closeButton.setOnClickListener(this);
		final DisplayUtils displayUtils = ClientSingletons.INSTANCE.displayUtils;
		// Left padding uses totalSeconds, top uses 0, right uses hours and bottom uses minutes,
		// each converted through DisplayUtils.
		final int left = DisplayUtils.toPixels(activity, countdown.totalSeconds);
		final int top = DisplayUtils.toPixelsFromMetrics(activity.getResources().getDisplayMetrics(), 0);
		final int right = DisplayUtils.toPixelsFromMetrics(activity.getResources().getDisplayMetrics(), countdown.hours);
		closeButton.setPadding(left, top, right,
			DisplayUtils.toPixelsFromMetrics(activity.getResources().getDisplayMetrics(), countdown.minutes));
		closeButton.setContentDescription("Interstitial close button");
		// With seconds 5, totalSeconds 10, hours 0 and minutes 0, the width is 15 and the height 5
		// before conversion to pixels.
		final int width = countdown.seconds + countdown.totalSeconds + countdown.hours;
		final int height = countdown.seconds + countdown.minutes;
		addView(closeButton, new LayoutParams(
			DisplayUtils.toPixelsFromMetrics(activity.getResources().getDisplayMetrics(), width),
			DisplayUtils.toPixelsFromMetrics(activity.getResources().getDisplayMetrics(), height), 17));
		final AdFlagsHolder flagsHolder = AdFlagsHolder.INSTANCE;
		final long longValue = (Long) flagsHolder.flags.zza(zzbdz.zzbc);
		// A zero or negative duration returns here, leaving the button fully opaque and not
		// animated.
		if (longValue <= 0L) {
			return;
		}
		final AnimatorCallback fadeListener =
			(((Boolean) flagsHolder.flags.zza(zzbdz.zzbd)).booleanValue()) ? new AnimatorCallback(this, 3) : null;
		// Alpha starts at 0 so the button fades from invisible to opaque over the flag's duration
		// in milliseconds.
		closeButton.setAlpha(0.0f);
		closeButton.animate().alpha(1.0f).setDuration(longValue).setListener(fadeListener);
	}
	
	@Override
	public final void onClick(final View v) {
		// With a null owner a click does nothing; otherwise the owner has to be an OverlayBase.
		if (owner != null) {
			final OverlayBase overlay = (OverlayBase) owner;
			overlay.finishReason = 2;
			overlay.activity.finish();
		}
	}
}
