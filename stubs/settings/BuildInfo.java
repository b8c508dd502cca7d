// Stand-in for Crashlytics' BuildInfo (internal): the app's build and display versions that a
// settings request names.
package settings;

public class BuildInfo {
    public String buildVersion;
    public String displayVersion;
}
