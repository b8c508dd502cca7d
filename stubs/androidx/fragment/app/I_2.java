// Stand-in for the internals of androidx.fragment.app.FragmentManager (fragment 1.3) that the
// activity-result callbacks read: the launched-fragment queue (C) and the fragment store (c);
// s() is dispatchPrepareOptionsMenu, which the toolbar's menu callback calls (a no-op here).
package androidx.fragment.app;

import fragmentstore.FragmentRegistry;

import java.util.ArrayDeque;

public class I_2 {
    public ArrayDeque C = new ArrayDeque();
    public FragmentRegistry c = new FragmentRegistry();

    public void s() {
    }
}
