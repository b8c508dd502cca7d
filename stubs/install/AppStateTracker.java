// Stand-in for a Firebase component that follows the app's foreground state (named AppStateTracker
// here); it holds nothing.
package install;

public class AppStateTracker {
    public AppStateTracker(N4.h app) {
    }
}
