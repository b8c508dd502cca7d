/*
 * Declares an abstract binding that holds two FrameLayouts and a RelativeLayout as final fields,
 * plus a static inflate that casts the base class's r result for the landscape help layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ixravan.ixravan.R;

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
        // The three views are stored exactly as given, with no null check, so each subclass
        // decides what the fields hold.
        super(0, view, null);
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.overlay = overlay;
    }

    /**
     * Inflates the help page's landscape layout and binds it (a LandscapeLayoutBinding).
     */
    public static BaseBinding inflate(LayoutInflater inflater) {
        return (BaseBinding) androidx.databinding.e.r(inflater, R.layout.activity_page_help_landscape);
    }
}
