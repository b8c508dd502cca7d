// Stand-in for Firebase Crashlytics' SettingsController (internal there), merged with a results
// panel holder: MultiTaskHandler reads the settings request parts (settingsCall, settingsRequest,
// settingsParser, settingsCache, context, currentSettings, settingsTaskRef) and ResultsHolder kind
// 25 the panel views (rootView, loadingFrame, contentLayout, firstButton, secondButton).
package listeners;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class ScrollAction {
    public Object settingsCall;
    public Object settingsRequest;
    public Object settingsParser;
    public Object settingsCache;
    public Object context;
    public final AtomicReference currentSettings = new AtomicReference();
    public final AtomicReference settingsTaskRef = new AtomicReference();
    public Object rootView;
    public Object loadingFrame;
    public Object contentLayout;
    public Object firstButton;
    public Object secondButton;

    /** Logs the settings JSON after the message at debug level. */
    public static void logSettings(String message, JSONObject settings) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message + settings.toString());
        }
    }
}
