package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Holds the top frame, bottom frame and overlay, each assigned once in the constructor.
 */
public abstract class BaseBinding extends androidx.databinding.e {
    public static final int ROOT_FLAG = 0;
    public final FrameLayout bottomFrame;
    public final RelativeLayout overlay;
    public final FrameLayout topFrame;

    public BaseBinding(
            View view,
            FrameLayout topFrame,
            FrameLayout bottomFrame,
            RelativeLayout overlay
            ) {
        super(0, view, null);
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.overlay = overlay;
    }
}
