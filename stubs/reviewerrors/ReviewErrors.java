// Stand-in for Play Core's review error texts: message and reference anchor by error code.
package reviewerrors;

import java.util.HashMap;

public final class ReviewErrors {
    public static final HashMap messages = new HashMap();
    public static final HashMap urls = new HashMap();

    static {
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        urls.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
