package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.ixravan.ixravan.R;

/**
 * Binding for the deep-link page: the root container (slot 0) and its progress bar (slot 1). It
 * evaluates no expressions, so n() only clears the flags.
 */
public final class ActivityPageDeeplinkBinding extends androidx.databinding.e {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    static {
        VIEW_ID_INDEX.put(R.id.deeplink_progress, 1);
    }

    public final FrameLayout container;
    public long dirtyFlags;

    public ActivityPageDeeplinkBinding(View root, FrameLayout container) {
        super(0, root, null);
        this.container = container;
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean q() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void s() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        w();
    }
}
