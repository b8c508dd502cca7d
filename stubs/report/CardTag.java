// Stand-in for Firebase Crashlytics' session operating-system model
// (CrashlyticsReport.Session.OperatingSystem), built by RequestHelper.build.
package report;

public final class CardTag {
    public final String version;
    public final Integer platform;
    public final String buildVersion;
    public final Boolean jailbroken;

    public CardTag(String version, Integer platform, String buildVersion, Boolean jailbroken) {
        this.version = version;
        this.platform = platform;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }
}
