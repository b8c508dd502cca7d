// Stand-in for Firebase Crashlytics' BreadcrumbSource (named BreadcrumbRegistrar here).
package breadcrumbs;

import crashcore.BreadcrumbForwarder;

public interface BreadcrumbRegistrar {
    void register(BreadcrumbForwarder forwarder);
}
