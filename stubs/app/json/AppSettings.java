// Stand-in for Firebase Crashlytics' Settings (also shrunk to k5.a_2 in the build): the parsed
// settings; only their expiry time is read.
package app.json;

public class AppSettings {
    public long expiresAtMillis;

    public AppSettings() {
    }

    public AppSettings(long expiresAtMillis, Object sessionData, Object featureFlags, double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
    }
}
