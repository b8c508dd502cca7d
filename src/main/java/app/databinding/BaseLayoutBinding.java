package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.e;

/**
 * Base that holds the container, overlay and root layout views so subclasses can pass them in
 * once.
 */
public abstract class BaseLayoutBinding extends e {
    public static final int DEFAULT_VALUE;
    public final FrameLayout container;
    public final FrameLayout overlay;
    public final RelativeLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseLayoutBinding(View _root
        , FrameLayout container
        , FrameLayout overlay
        , RelativeLayout rootLayout
    ) {
        super(0, _root, null);
        this.container = container;
        this.overlay = overlay;
        this.rootLayout = rootLayout;
    }
}
