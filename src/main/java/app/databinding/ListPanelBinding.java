/*
 * Binds a list panel layout that has one included header. A static table maps resource ids to
 * array slots, and the constructor reads the resulting slot array into typed views. The n, q and s
 * methods keep a dirty flag in step with the header. Construction ends by calling s, so a new
 * instance starts with its flag at 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.ixravan.offline.TaskBuilderHolder;

public final class ListPanelBinding extends LayoutBindingBase {
    public static final TaskBuilderHolder includes;
    public static final SparseIntArray viewsWithIds;

    public final PanelBinding2 headerBinding;
    public long dirtyFlags;

    static {
        // Size 12 covers slot 0, which is read as the root layout, slot 1 for the header include,
        // and slots 2 to 11 from the id table below.
        includes = new TaskBuilderHolder(12);
        includes.putArrays(0, new String[]{ "merge_header_portrait" }, new int[]{ 1 }, new int[]{ 2131558539 });
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363558, 2);
        viewsWithIds.put(2131363549, 3);
        viewsWithIds.put(2131363556, 4);
        viewsWithIds.put(2131363541, 5);
        viewsWithIds.put(2131363545, 6);
        viewsWithIds.put(2131363546, 7);
        viewsWithIds.put(2131363547, 8);
        viewsWithIds.put(2131363548, 9);
        viewsWithIds.put(2131363559, 10);
        viewsWithIds.put(2131363540, 11);
    }

    public ListPanelBinding(View root) {
        this(root, androidx.databinding.e.u(root, 12, includes, viewsWithIds));
    }

    // the layout's views are mapped once and shared by all assignments below
    private ListPanelBinding(View root, Object[] bindings) {
        // Slots 7 and 10 become the start and end frames, and slot 0 becomes the root. A view of
        // another type in any of these slots throws ClassCastException here.
        super(root, ((FrameLayout) (bindings[7])), ((FrameLayout) (bindings[10])), ((RelativeLayout) (bindings[0])));
        this.dirtyFlags = -1L;

        // views without a field of their own are only type-checked
        LinearLayout boundView11 = (LinearLayout) bindings[11];
        Button boundView5 = (Button) bindings[5];
        Button boundView6 = (Button) bindings[6];
        TextView boundView8 = (TextView) bindings[8];
        Button boundView9 = (Button) bindings[9];
        TextView boundView3 = (TextView) bindings[3];
        ListView boundView4 = (ListView) bindings[4];
        LinearLayout boundView2 = (LinearLayout) bindings[2];

        // The header's h field is pointed back at this binding before s runs at the end, so the
        // link exists when s calls into the header.
        this.headerBinding = ((PanelBinding2) (bindings[1]));
        if (this.headerBinding != null) {
            this.headerBinding.h = this;
        }
        this.rootLayout.setTag(null);
        x(root);
        this.s();
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        this.headerBinding.o();
    }

    /**
     * Reports pending work when this binding's flag is nonzero. Only when the flag is zero does
     * the header's q decide the result. Slot 1 must hold a header, because n, q and s call it
     * without a null check.
     */
    @Override
    public final boolean q() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.q()) {
            return true;
        }

        return false;
    }

    @Override
    public final void s() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.headerBinding.s();
        super.w();
    }
}
