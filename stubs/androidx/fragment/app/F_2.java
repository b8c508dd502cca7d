// Stand-in for androidx.fragment.app.FragmentManager.LaunchedFragmentInfo (fragment 1.3):
// the fragment's who id (a) and its request code (b).
package androidx.fragment.app;

public final class F_2 {
    public final String a;
    public final int b;

    public F_2(String who, int requestCode) {
        this.a = who;
        this.b = requestCode;
    }
}
