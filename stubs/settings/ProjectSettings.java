// Stand-in for Crashlytics' settings request (internal): the Firebase app id and build info it is
// made for.
package settings;

public class ProjectSettings {
    public String appId;
    public BuildInfo buildInfo;
}
