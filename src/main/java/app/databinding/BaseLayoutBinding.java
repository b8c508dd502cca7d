/*
 * Abstract binding base that stores three layout views, a container and an overlay frame plus the
 * root relative layout, set once at construction, and offers a static factory tied to the help
 * page's portrait layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import android.view.LayoutInflater;

import androidx.databinding.e;

import app.ixravan.ixravan.R;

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

    /**
     * Inflates the help page's portrait layout and binds it (a ScreenBinding).
     */
    public static BaseLayoutBinding inflate(LayoutInflater inflater) {
        // The result of e.r is cast, so a layout whose binding is not a BaseLayoutBinding fails
        // here with ClassCastException.
        return (BaseLayoutBinding) e.r(inflater, R.layout.activity_page_help_portrait);
    }
}
