package ads.overlay;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;
import app.safeparcel.ParcelableBase;
import app.wrapper.BinderWrapper;

public final class AdOverlayParcel extends ParcelableBase {
	
	public static final Parcelable.Creator<AdOverlayParcel> CREATOR =
		new android.support.v4.media.session.a_2(10);
	
    public final String adId;
    public final String adUrl;
    public final String clickUrl;
    public final String trackingUrl;
    public final String impressionUrl;
    public final String errorUrl;
    public final String webViewUrl;
    public final Intent overlayIntent;
    public final ParcelListener overlayListener;
    public final boolean useClientMode;
    
    public AdOverlayParcel(final String adId,
    					   final String adUrl,
    					   final String clickUrl,
    					   final String trackingUrl,
    					   final String impressionUrl,
    					   final String errorUrl,
    					   final String webViewUrl,
    					   final Intent overlayIntent,
    					   final IBinder overlayListener,
    					   final boolean useClientMode) {
        this.adId = adId;
		this.adUrl = adUrl;
		this.clickUrl = clickUrl;
		this.trackingUrl = trackingUrl;
		this.impressionUrl = impressionUrl;
		this.errorUrl = errorUrl;
		this.webViewUrl = webViewUrl;
		this.overlayIntent = overlayIntent;
		// The listener arrives as a raw IBinder and is unwrapped back to a ParcelListener;
		// writeToParcel wraps it again for the trip back.
		this.overlayListener = (ParcelListener) BinderWrapper.unwrap(BinderWrapper.fromBinder(overlayListener));
		this.useClientMode = useClientMode;
    }
    
    public AdOverlayParcel(final Intent overlayIntent,
    					   final ParcelListener listener) {
        // Intent-only form: every URL field is null and client mode is off.
        this(null, null, null, null, null, null, null, overlayIntent, new BinderWrapper(listener).asBinder(), false);
    }
    
    public AdOverlayParcel(final String adId,
    					   final String adUrl,
    					   final String clickUrl,
    					   final String trackingUrl,
    					   final String impressionUrl,
    					   final String errorUrl,
    					   final String webViewUrl,
    					   final ParcelListener listener) {
        // URL form: no intent and client mode off; the listener is wrapped into a binder and
        // unwrapped again by the main constructor.
        this(adId, adUrl, clickUrl, trackingUrl, impressionUrl, errorUrl, webViewUrl, null, new BinderWrapper(listener).asBinder(), false);
    }
    
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
		// Field ids 2 to 11 must stay stable and match whatever reads this parcel back;
		// beginObject returns the position that finishObject closes.
		final int start = ParcelWriter.beginObject(20293, dest);
        ParcelWriter.writeString(dest, 2, adId, false);
		ParcelWriter.writeString(dest, 3, adUrl, false);
		ParcelWriter.writeString(dest, 4, clickUrl, false);
		ParcelWriter.writeString(dest, 5, trackingUrl, false);
		ParcelWriter.writeString(dest, 6, impressionUrl, false);
		ParcelWriter.writeString(dest, 7, errorUrl, false);
		ParcelWriter.writeString(dest, 8, webViewUrl, false);
		ParcelWriter.writeParcelable(dest, 9, overlayIntent, flags, false);
		ParcelWriter.writeBinder(dest, 10, new BinderWrapper(overlayListener).asBinder());
		// The boolean gets no dedicated writer here, so a 4-byte header for field 11 is written by
		// hand, followed by the int 1 or 0.
		ParcelWriter.writeHeader(dest, 11, 4);
		dest.writeInt(useClientMode ? 1 : 0);
		// Must come last: it closes the object opened at start, after every field is written.
		ParcelWriter.finishObject(start, dest);
    }
    
}
