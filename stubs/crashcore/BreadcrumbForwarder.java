// Stand-in for Firebase Crashlytics' breadcrumb handler (named BreadcrumbForwarder here): hands
// breadcrumbs to its core.
package crashcore;

public class BreadcrumbForwarder {
    public CrashCore core;
}
