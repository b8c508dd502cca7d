package analytics;

import app.ixravan.ixravan.IxravanApp;

/**
 * The app's event log: each event goes to Firebase Analytics as a content selection, under the
 * app area given by its number (1 app, 2 status, 3 owl, 4 menu, 5 deep link, 6 challenges,
 * 7 play, 8 settings, 9 help, 10 purchases, 11 offline, 12 ads).
 */
public final class Analytics {
    private static final String[] AREAS = { "OTHER", "APP", "STATUS", "OWL", "MENU", "DEEPLINK", "MULTI",
            "PLAY", "SETTINGS", "HELP", "PURCHASE", "OFFLINE", "ADS" };

    private Analytics() {
    }

    /** Logs the action with its detail text under the area. */
    public static void log(int area, String action, String detail) {
        String category = area >= 0 && area < AREAS.length ? AREAS[area] : AREAS[0];
        IxravanApp.logContentSelect(category, action, detail, category);
    }

    /** Same as log. */
    public static void logEvent(int area, String action, String detail) {
        log(area, action, detail);
    }
}
