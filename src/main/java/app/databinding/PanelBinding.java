/*
 * Binds a panel layout with one included header, in the same shape as the list panel. It uses an
 * id-to-slot table, a constructor that reads a 9-slot array, and n, q and s methods that keep a
 * dirty flag together with the header's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.ixravan.offline.TaskBuilderHolder;

public final class PanelBinding extends LayoutBindingBase {
    public static final TaskBuilderHolder includes;
    public static final SparseIntArray viewsWithIds;

    public final PanelBinding2 headerBinding;
    public long dirtyFlags;

    static {
        // Nine slots: slot 0 is read as the root, slot 1 holds the header include, and slots 2 to
        // 8 come from the seven id entries.
        includes = new TaskBuilderHolder(9);
        includes.putArrays(0, new String[]{ "merge_header_portrait" }, new int[]{ 1 }, new int[]{ 2131558539 });
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362444, 2);
        viewsWithIds.put(2131362442, 3);
        viewsWithIds.put(2131362445, 4);
        viewsWithIds.put(2131362441, 5);
        viewsWithIds.put(2131362443, 6);
        viewsWithIds.put(2131362440, 7);
        viewsWithIds.put(2131362446, 8);
    }

    public PanelBinding(View root) {
        this(root, androidx.databinding.e.u(root, 9, includes, viewsWithIds));
    }

    // the layout's views are mapped once and shared by all assignments below
    private PanelBinding(View root, Object[] bindings) {
        // The start and end frames come from slots 2 and 8, the first and last slots in the id
        // table.
        super(root, ((FrameLayout) (bindings[2])), ((FrameLayout) (bindings[8])), ((RelativeLayout) (bindings[0])));
        // The value -1 sets every bit until s, called below, replaces it with 1.
        this.dirtyFlags = -1L;

        // views without a field of their own are only type-checked
        LinearLayout boundView7 = (LinearLayout) bindings[7];
        LinearLayout boundView5 = (LinearLayout) bindings[5];
        TextView boundView3 = (TextView) bindings[3];
        Button boundView6 = (Button) bindings[6];
        TextView boundView4 = (TextView) bindings[4];

        this.headerBinding = ((PanelBinding2) (bindings[1]));
        if (this.headerBinding != null) {
            this.headerBinding.h = this;
        }
        this.rootLayout.setTag(null);
        x(root);
        this.s();
    }

    /**
     * Clears the flag under the lock, then calls the header's o outside it. The flag is zero once
     * this returns.
     */
    @Override
    public final void n() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        this.headerBinding.o();
    }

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

    /**
     * Sets the flag to 1 under the lock, then calls the header's s and the superclass w, in that
     * order.
     */
    @Override
    public final void s() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.headerBinding.s();
        super.w();
    }
}
