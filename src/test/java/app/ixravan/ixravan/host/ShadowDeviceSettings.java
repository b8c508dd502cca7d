package app.ixravan.ixravan.host;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * The host's part: a device always has an ANDROID_ID (IxravanApp takes it as the player's id), where
 * Robolectric's settings give none. Other settings read as Robolectric keeps them.
 */
@Implements(Settings.Secure.class)
public class ShadowDeviceSettings extends ShadowSettings.ShadowSecure
{
	/** The phone's id; a test class may take another in its @BeforeClass (and give it back after). */
	public static String deviceId = "j2device00000001";

	@Implementation
	protected static String getString(ContentResolver resolver, String name)
	{
		String value = ShadowSettings.ShadowSecure.getString(resolver, name);
		return value == null && Settings.Secure.ANDROID_ID.equals(name) ? deviceId : value;
	}
}
