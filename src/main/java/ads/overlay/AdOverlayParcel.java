/*
 * Carries the data for showing an ad overlay across a parcel: seven id or URL strings, an optional
 * intent, a listener and a client-mode flag. The listener travels as an IBinder. The shorter
 * constructors wrap it with ObjectWrapper, the main constructor unwraps it into a ParcelListener,
 * and writeToParcel wraps it again. Reading back goes through CREATOR, which has to decode the
 * same field ids that writeToParcel writes.
 */
package ads.overlay;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class AdOverlayParcel extends AbstractSafeParcelable {
	
	/**
	 * Parcel readers obtain instances through this creator.
	 */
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
    /**
     * Held as the unwrapped object; the binder form exists only while constructing and while
     * writing.
     */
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
		// The cast assumes the binder wraps a ParcelListener; any other wrapped object fails here
		// with ClassCastException.
		this.overlayListener = (ParcelListener) ObjectWrapper.unwrap(com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(overlayListener));
		this.useClientMode = useClientMode;
    }
    
    public AdOverlayParcel(final Intent overlayIntent,
    					   final ParcelListener listener) {
        // Intent-only form: all seven strings are null and client mode is off.
        this(null, null, null, null, null, null, null, overlayIntent, ObjectWrapper.wrap(listener).asBinder(), false);
    }
    
    public AdOverlayParcel(final String adId,
    					   final String adUrl,
    					   final String clickUrl,
    					   final String trackingUrl,
    					   final String impressionUrl,
    					   final String errorUrl,
    					   final String webViewUrl,
    					   final ParcelListener listener) {
        // URL form: there is no intent and client mode is off.
        this(adId, adUrl, clickUrl, trackingUrl, impressionUrl, errorUrl, webViewUrl, null, ObjectWrapper.wrap(listener).asBinder(), false);
    }
    
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
		// Field ids 2 to 11 must stay stable and match whatever reads this parcel back;
		// beginObjectHeader returns the position that finishObjectHeader closes.
		final int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, adId, false);
		SafeParcelWriter.writeString(dest, 3, adUrl, false);
		SafeParcelWriter.writeString(dest, 4, clickUrl, false);
		SafeParcelWriter.writeString(dest, 5, trackingUrl, false);
		SafeParcelWriter.writeString(dest, 6, impressionUrl, false);
		SafeParcelWriter.writeString(dest, 7, errorUrl, false);
		SafeParcelWriter.writeString(dest, 8, webViewUrl, false);
		SafeParcelWriter.writeParcelable(dest, 9, overlayIntent, flags, false);
		// The listener is wrapped again so the parcel holds a binder rather than the object.
		SafeParcelWriter.writeIBinder(dest, 10, ObjectWrapper.wrap(overlayListener).asBinder(), false);
		SafeParcelWriter.writeBoolean(dest, 11, useClientMode);
		SafeParcelWriter.finishObjectHeader(dest, start);
    }
    
}
