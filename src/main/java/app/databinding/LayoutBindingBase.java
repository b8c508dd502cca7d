/*
 * Holds the start FrameLayout, the end FrameLayout and the root RelativeLayout used by the panel
 * bindings. All three are set once in the constructor, after 0 and the root are passed to the
 * superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class LayoutBindingBase extends androidx.databinding.e {
    public final FrameLayout startFrame;
    public final FrameLayout endFrame;
    public final RelativeLayout rootLayout;

    public LayoutBindingBase(View root, FrameLayout startFrame, FrameLayout endFrame, RelativeLayout rootLayout) {
        super(0, root, null);
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.rootLayout = rootLayout;
    }
}
