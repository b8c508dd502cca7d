// Stand-in for the Firebase Crashlytics type (named crash.DataConfig here) handed to
// AppEventHandler's stack-trimming constructor, which ignores it; no member is used.
package crash;

public class DataConfig {
}
