// Stand-in for the internals of androidx.fragment.app.FragmentManager (fragment 1.3) that the
// activity-result callbacks read: the launched-fragment queue (C) and the fragment store (c).
package androidx.fragment.app;

import fragmentstore.FragmentRegistry;

import java.util.ArrayDeque;

public class I_2 {
    public ArrayDeque C = new ArrayDeque();
    public FragmentRegistry c = new FragmentRegistry();
}
