// Stand-in for the Facebook SDK's check that a Facebook app is installed and signed by Facebook:
// none ever is here.
package platform;

import android.content.Context;

public final class PackageUtils {
    public static boolean isInstalled(Context context, String packageName) {
        return false;
    }
}
