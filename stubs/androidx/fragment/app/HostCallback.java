// Stand-in for androidx.fragment.app.FragmentActivity.HostCallbacks (package-private): the
// fragment manager it holds, whose runPending() stands for execPendingActions (a no-op here).
package androidx.fragment.app;

public class HostCallback {
    public final Manager fragmentManager = new Manager();

    public static class Manager {
        public void runPending() {
        }
    }
}
