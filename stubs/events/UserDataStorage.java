// Stand-in for the Facebook SDK's UserDataStore: it keeps the hashed user data the app's code
// puts in hashedData in memory; normalizing leaves a value as it is.
package events;

import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UserDataStorage {
    /** The store's preferences: none here. */
    public static SharedPreferences preferences;

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /** Hashed values by key. */
    public static final ConcurrentHashMap hashedData = new ConcurrentHashMap();

    /** initAndWait */
    public static void initialize() {
        initialized.set(true);
    }

    /** normalizeData */
    public static String normalize(String key, String value) {
        return value;
    }
}
