package app.ixravan.ixravan.host;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The host's part: a device names its network type ("WIFI", "MOBILE"), where Robolectric's network info
 * gives none. Registered for every test in robolectric.properties.
 */
@Implements(NetworkInfo.class)
public class ShadowDeviceNetworkInfo extends ShadowNetworkInfo
{
	@RealObject
	private NetworkInfo realInfo;

	@Implementation
	protected String getTypeName()
	{
		return realInfo.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
	}
}
