// Stand-in for Crashlytics' HttpRequestFactory, held by the merged Dispatcher's settings-request
// role; Crashlytics makes no request here.
package V3;

public final class B_2 {
}
