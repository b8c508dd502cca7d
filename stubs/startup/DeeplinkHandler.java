// Stand-in for AndroidX core-splashscreen's Android 12 splash screen (SplashScreen.Impl31), built on
// the app's merged class that holds the older splash screen; setting it up does nothing here.
package startup;

import android.app.Activity;

import app.ixravan.data.TaggedDispatcher;

public class DeeplinkHandler extends TaggedDispatcher {
    public DeeplinkHandler(Activity activity) {
        super(activity);
    }

    public void setUp() {
    }
}
