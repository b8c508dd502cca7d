// Stand-in for Firebase Analytics' FirebaseAnalytics. Events and properties are dropped; nothing
// leaves the process.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Unlike the library, getInstance ignores its context, and setUserProperty and
 * setAnalyticsCollectionEnabled have empty bodies.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** logEvent(name, params) */
    public void a(String name, Bundle params) {
    }

    public void setUserProperty(String name, String value) {
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }

    public static class Event {
        public static final String LEVEL_END = "level_end";
        public static final String SELECT_CONTENT = "select_content";
    }

    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
    }
}
