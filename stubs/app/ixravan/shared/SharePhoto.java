// Stand-in for the Facebook SDK's SharePhoto (a photo in shared content), under the name the code uses.
package app.ixravan.shared;

import android.net.Uri;

public class SharePhoto {
    public Uri imageUri;
}
