// Stand-in for the Facebook SDK's ProfileManager: one instance holding the current profile,
// null until one is set. Nothing is cached or broadcast.
package com.facebook;

public final class ProfileManager {
    private static ProfileManager instance;

    private Profile currentProfile;

    /** getInstance */
    public static synchronized ProfileManager b() {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    /** setCurrentProfile */
    public void e(Profile profile, boolean writeToCache) {
        this.currentProfile = profile;
    }
}
