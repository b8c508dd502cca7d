/*
 * Binds the landscape double-header layout as an ActivityPlayerBinding and keeps a dirty-flag word
 * alongside one nested HeaderBinding. The two static tables tell the base u call how many slots to
 * fill and where each view and include goes. The private constructor then reads those slots by
 * index. n, q and s each act on this binding's own flags first and then forward to the nested
 * header binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.ixravan.offline.TaskBuilderHolder;

/**
 * Binding for the landscape double-header layout. Slot 0 is the root, slot 2 holds the included
 * HeaderBinding, and slots 3 to 103 hold the views listed in VIEW_INDEXES.
 */
public final class DoubleHeaderLandscapeBinding extends ActivityPlayerBinding {
    public static final TaskBuilderHolder INCLUDES;
    public static final SparseIntArray VIEW_INDEXES;
    /**
     * Read from slot 2; the constructor stores this binding in its h field, and n, q and s all
     * forward to it.
     */
    public final HeaderBinding controller;
    /**
     * Guarded by this object's monitor. It is -1 (all bits) after construction, 1 after s and 0
     * after n, and q reports pending work whenever it is nonzero.
     */
    public long dirtyFlags;

    static {
        // Sized 104 to match the count passed to u; slot 103 is the highest number used in
        // VIEW_INDEXES.
        TaskBuilderHolder includes = new TaskBuilderHolder(104);
        INCLUDES = includes;
        // The include at slot 1 places its binding in slot 2, which the constructor casts to
        // HeaderBinding.
        includes.putArrays(1, new String[]{"merge_doubleheader_landscape_l"}, new int[]{2}, new int[]{2131558537});
        SparseIntArray indexes = new SparseIntArray();
        VIEW_INDEXES = indexes;
        // Keys are view ids and values are slot numbers. The constructor reads slots by these
        // numbers, so renumbering an entry here means changing the matching cast in the super
        // call.
        indexes.put(2131363600, 3);
        indexes.put(2131363601, 4);
        indexes.put(2131364386, 5);
        indexes.put(2131363621, 6);
        indexes.put(2131363618, 7);
        indexes.put(2131363617, 8);
        indexes.put(2131363619, 9);
        indexes.put(2131363615, 10);
        indexes.put(2131363614, 11);
        indexes.put(2131363616, 12);
        indexes.put(2131363678, 13);
        indexes.put(2131363680, 14);
        indexes.put(2131363679, 15);
        indexes.put(2131363645, 16);
        indexes.put(2131363624, 17);
        indexes.put(2131363646, 18);
        indexes.put(2131363676, 19);
        indexes.put(2131363682, 20);
        indexes.put(2131363685, 21);
        indexes.put(2131363647, 22);
        indexes.put(2131363606, 23);
        indexes.put(2131363611, 24);
        indexes.put(2131363612, 25);
        indexes.put(2131363613, 26);
        indexes.put(2131363610, 27);
        indexes.put(2131363609, 28);
        indexes.put(2131363608, 29);
        indexes.put(2131363607, 30);
        indexes.put(2131363603, 31);
        indexes.put(2131363604, 32);
        indexes.put(2131363605, 33);
        indexes.put(2131363602, 34);
        indexes.put(2131363683, 35);
        indexes.put(2131363686, 36);
        indexes.put(2131363693, 37);
        indexes.put(2131363692, 38);
        indexes.put(2131363650, 39);
        indexes.put(2131363658, 40);
        indexes.put(2131363660, 41);
        indexes.put(2131363651, 42);
        indexes.put(2131363671, 43);
        indexes.put(2131363674, 44);
        indexes.put(2131363675, 45);
        indexes.put(2131363670, 46);
        indexes.put(2131363673, 47);
        indexes.put(2131363672, 48);
        indexes.put(2131363661, 49);
        indexes.put(2131363662, 50);
        indexes.put(2131363654, 51);
        indexes.put(2131363669, 52);
        indexes.put(2131363655, 53);
        indexes.put(2131363659, 54);
        indexes.put(2131363666, 55);
        indexes.put(2131363653, 56);
        indexes.put(2131363652, 57);
        indexes.put(2131363657, 58);
        indexes.put(2131363874, 59);
        indexes.put(2131363598, 60);
        indexes.put(2131363656, 61);
        indexes.put(2131363620, 62);
        indexes.put(2131363877, 63);
        indexes.put(2131363648, 64);
        indexes.put(2131363649, 65);
        indexes.put(2131363663, 66);
        indexes.put(2131363665, 67);
        indexes.put(2131363664, 68);
        indexes.put(2131363668, 69);
        indexes.put(2131363667, 70);
        indexes.put(2131363684, 71);
        indexes.put(2131363688, 72);
        indexes.put(2131363689, 73);
        indexes.put(2131362268, 74);
        indexes.put(2131362271, 75);
        indexes.put(2131362272, 76);
        indexes.put(2131362267, 77);
        indexes.put(2131362269, 78);
        indexes.put(2131362270, 79);
        indexes.put(2131362266, 80);
        indexes.put(2131363687, 81);
        indexes.put(2131363691, 82);
        indexes.put(2131363690, 83);
        indexes.put(2131362261, 84);
        indexes.put(2131362264, 85);
        indexes.put(2131362265, 86);
        indexes.put(2131362260, 87);
        indexes.put(2131362262, 88);
        indexes.put(2131362263, 89);
        indexes.put(2131362259, 90);
        indexes.put(2131362245, 91);
        indexes.put(2131361995, 92);
        indexes.put(2131361990, 93);
        indexes.put(2131361993, 94);
        indexes.put(2131361994, 95);
        indexes.put(2131361989, 96);
        indexes.put(2131361984, 97);
        indexes.put(2131361992, 98);
        indexes.put(2131361991, 99);
        indexes.put(2131361988, 100);
        indexes.put(2131361985, 101);
        indexes.put(2131361987, 102);
        // This is the last entry, so slots 3 to 103 each get exactly one view id.
        indexes.put(2131361986, 103);
    }

    public DoubleHeaderLandscapeBinding(View view) {
        // u fills a 104-element array from the view tree using both tables, and the private
        // constructor unpacks it.
        this(view, u(view, 104, INCLUDES, VIEW_INDEXES));
    }

    private DoubleHeaderLandscapeBinding(View view, Object[] bindings) {
        // Each argument is one slot cast to its view type. Slot 1, the include's own place, is
        // cast to FrameLayout, and slot 0, the root, is passed last as the RelativeLayout.
        super(view, (FrameLayout)bindings[93], (FrameLayout)bindings[91], (FrameLayout)bindings[84], (FrameLayout)bindings[74], (FrameLayout)bindings[3], (FrameLayout)bindings[31], (FrameLayout)bindings[28], (FrameLayout)bindings[24], (FrameLayout)bindings[10], (FrameLayout)bindings[7], (FrameLayout)bindings[16], (FrameLayout)bindings[22], (FrameLayout)bindings[39], (FrameLayout)bindings[56], (FrameLayout)bindings[40], (FrameLayout)bindings[68], (FrameLayout)bindings[52], (FrameLayout)bindings[43], (FrameLayout)bindings[13], (FrameLayout)bindings[1], (FrameLayout)bindings[20], (FrameLayout)bindings[35], (FrameLayout)bindings[71], (FrameLayout)bindings[72], (FrameLayout)bindings[82], (FrameLayout)bindings[37], (FrameLayout)bindings[59], (FrameLayout)bindings[5], (RelativeLayout)bindings[0]);
        this.dirtyFlags = -1L;
        // The null check lets construction finish when slot 2 is empty; otherwise the header
        // binding gets this binding in its h field.
        HeaderBinding loader = (HeaderBinding)bindings[2];
        this.controller = loader;
        if (loader != null) {
            loader.h = this;
        }

        this.rootLayout.setTag(null);
        // Only frame20 gets a literal tag, while the root's tag is cleared on the line above.
        this.frame20.setTag("landscape");
        x(view);
        // Runs last, after controller is assigned, because s forwards to controller.
        this.s();
    }

    @Override
    public final void n() {
        synchronized (this) {
            // Flags are cleared under the lock before controller.o() runs outside it. A concurrent
            // s during that call therefore leaves this binding marked dirty again.
            this.dirtyFlags = 0L;
        }

        this.controller.o();
    }

    @Override
    public final boolean q() {
        synchronized (this) {
            // Only this binding's own flag word is read inside the lock; the header binding is
            // checked afterward without holding it.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.controller.q()) {
            return true;
        }
        return false;
    }

    @Override
    public final void s() {
        synchronized (this) {
            // Setting 1 replaces any earlier value, including the -1 from construction.
            this.dirtyFlags = 1L;
        }

        this.controller.s();
        // w runs only after both this binding's flags and the header binding's s have been
        // handled.
        this.w();
    }
}
