package app.ixravan.ixravan.host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: the device has Google Play services installed, as a phone that runs the app has. Robolectric
 * has none, so the library would report them missing. Registered for every test in robolectric.properties.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowPlayServicesAvailability
{
	@Implementation
	protected int isGooglePlayServicesAvailable(Context context, int minApkVersion)
	{
		return ConnectionResult.SUCCESS;
	}
}
