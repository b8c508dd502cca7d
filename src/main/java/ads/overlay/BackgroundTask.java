/*
 * Runs one of two background jobs chosen by the constructor. Given a Context, it asks whether the
 * advertising id is fake for debug logging and records the answer in DebugLogSettings. Given an
 * overlay, it looks up the overlay's background bitmap in the shared cache, blurs it when the
 * settings allow, and posts the resulting drawable to the main handler. The blur uses
 * RenderScript, and every RenderScript object created is destroyed in a finally block.
 */
package ads.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import app.adid.AdIdClient;
import adsruntime.AppGlobals;
import app.ads.core.GameSettings;
import app.ads.internal.ConcurrentCacheHolder;
import app.ads.internal.PrefsCacheManager;
import app.ads.internal.TaskBase;
import adsutil.AdsLoggingBase;
import adsutil.DebugLogSettings;
import app.services.ServiceRepairableException;
import app.services.ServiceUnavailableException;
import app.tasks.TaskRunnable;

import java.io.IOException;

public final class BackgroundTask extends TaskBase {

	/**
	 * 1 means the debug-logging check and 0 the overlay background; owner's type follows this
	 * value.
	 */
	public final int mode;
	public final Object owner;

	public BackgroundTask(final Context context) {
		// Set mode to 1
		mode = 1;
		owner = context;
	}

	public BackgroundTask(final OverlayBase overlay) {
		mode = 0;
		owner = overlay;
	}

	@Override
	public final void run() {
		// Perform the background task based on mode
		switch (mode) {
			case 1 : {
				boolean adIdFake;
				try {
					adIdFake = AdIdClient.isAdIdFakeForDebugLogging((Context) owner);
				} catch (final IOException | IllegalStateException | ServiceUnavailableException
						| ServiceRepairableException e) {
					AdsLoggingBase.logError("Fail to get isAdIdFakeForDebugLogging", e);
					// Any of the listed failures counts as not fake, so logging ends up disabled
					// and is still marked as checked.
					adIdFake = false;
				}
				// Both fields change under the shared lock, so a reader holding it sees the
				// checked flag and the enablement value together.
				synchronized (DebugLogSettings.lock) {
					DebugLogSettings.enablementChecked = true;
					DebugLogSettings.loggingEnabled = adIdFake;
				}
				AdsLoggingBase.logInfo("Update ad debug logging enablement as " + adIdFake);
				break;
			}
			// Overlay background
			case 0 : {
				final ConcurrentCacheHolder cacheHolder = AppGlobals.instance.bitmapCache;
				final OverlayBase overlay = (OverlayBase) owner;
				final Integer imageKey = overlay.overlayInfo.backgroundSettings.imageKey;
				// On a cache miss nothing is posted.
				final Bitmap cacheBitmap = (Bitmap) cacheHolder.cache.get(imageKey);
				if (cacheBitmap != null) {
					// The drawable, blurred or not, is built here before posting; only the
					// finished result goes to the main handler inside a TaskRunnable with code 7.
					PrefsCacheManager.mainHandler.post(new TaskRunnable(7, this,
						taskBitmapRetrieve(cacheBitmap, overlay.activity)));
				}
				break;
			}
		}
	}
	
	private final BitmapDrawable taskBitmapRetrieve(final Bitmap cacheBitmap, final Context context) {
		final GameSettings settings = ((OverlayBase) owner).overlayInfo.backgroundSettings;
		final float radius = settings.blurRadius;
		// The blur only accepts radii above 0 and up to 25
		if (settings.blurEnabled && !(radius <= 0.0F) && !(radius > 25.0F)) {
			try {
				final Bitmap scaledBitmap =
					Bitmap.createScaledBitmap(cacheBitmap, cacheBitmap.getWidth(), cacheBitmap.getHeight(), false);
				// copy gives a mutable ARGB_8888 bitmap that receives the blur output.
				final Bitmap blurredBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
				renderScript(scaledBitmap, blurredBitmap, radius, context);
				return new BitmapDrawable(context.getResources(), blurredBitmap);
			} catch (final RuntimeException rex) {
				// Fall back to the unblurred bitmap
			}
		}
		return new BitmapDrawable(context.getResources(), cacheBitmap);
	}
	
	private final void renderScript(final Bitmap input, final Bitmap output, final float radius, final Context context) {
        RenderScript renderScript = RenderScript.create(context);
		ScriptIntrinsicBlur scriptIntrinsicBlur = null;
		Allocation inputAllocation = null;
		Allocation outputAllocation = null;
		try {
			scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
			inputAllocation = Allocation.createFromBitmap(renderScript, input);
			outputAllocation = Allocation.createFromBitmap(renderScript, output);
			scriptIntrinsicBlur.setRadius(radius);
			scriptIntrinsicBlur.setInput(inputAllocation);
			scriptIntrinsicBlur.forEach(outputAllocation);
			// The blur writes into the allocation; copyTo moves those pixels back into the output
			// bitmap.
			outputAllocation.copyTo(output);
		} finally {
			// Objects are destroyed in reverse order of creation, and the null checks cover a
			// failure partway through creation.
			if (outputAllocation != null) {
				outputAllocation.destroy();
			}
			if (inputAllocation != null) {
				inputAllocation.destroy();
			}
			if (scriptIntrinsicBlur != null) {
				scriptIntrinsicBlur.destroy();
			}
			renderScript.destroy();
		}
    }
}
