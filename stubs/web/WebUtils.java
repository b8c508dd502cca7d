// Stand-in for the Facebook SDK's Utility.isWebUri (named WebUtils here): tells whether a Uri is a
// web address.
package web;

import android.net.Uri;

public final class WebUtils {
    public static boolean isWebUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
