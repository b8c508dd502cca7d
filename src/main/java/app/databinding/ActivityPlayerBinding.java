/*
 * Holds the views of the landscape game screen as plain final references, with no logic of its
 * own. The constructor passes the root view to the base class and stores the frames and the root
 * layout. Concrete bindings extend this class and supply the views, so code on the game screen
 * reads them from these fields instead of looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Base of the landscape game screen's binding: the 28 frames it passes in and the root layout,
 * each assigned once in the constructor.
 */
public abstract class ActivityPlayerBinding extends androidx.databinding.e {
    /**
     * The number in each frame's name is the position of its constructor argument: frame1 is the
     * first frame passed, and frame28 the last.
     */
    public final FrameLayout frame1;
    public final FrameLayout frame2;
    public final FrameLayout frame3;
    public final FrameLayout frame4;
    public final FrameLayout frame5;
    public final FrameLayout frame6;
    public final FrameLayout frame7;
    public final FrameLayout frame8;
    public final FrameLayout frame9;
    public final FrameLayout frame10;
    public final FrameLayout frame11;
    public final FrameLayout frame12;
    public final FrameLayout frame13;
    public final FrameLayout frame14;
    public final FrameLayout frame15;
    public final FrameLayout frame16;
    public final FrameLayout frame17;
    public final FrameLayout frame18;
    public final FrameLayout frame19;
    public final FrameLayout frame20;
    public final FrameLayout frame21;
    public final FrameLayout frame22;
    public final FrameLayout frame23;
    public final FrameLayout frame24;
    public final FrameLayout frame25;
    public final FrameLayout frame26;
    public final FrameLayout frame27;
    public final FrameLayout frame28;
    /**
     * Stored apart from the root view that goes to the base class.
     */
    public final RelativeLayout rootLayout;

    public ActivityPlayerBinding(View root, FrameLayout frame1, FrameLayout frame2, FrameLayout frame3, FrameLayout frame4, FrameLayout frame5, FrameLayout frame6, FrameLayout frame7, FrameLayout frame8, FrameLayout frame9, FrameLayout frame10, FrameLayout frame11, FrameLayout frame12, FrameLayout frame13, FrameLayout frame14, FrameLayout frame15, FrameLayout frame16, FrameLayout frame17, FrameLayout frame18, FrameLayout frame19, FrameLayout frame20, FrameLayout frame21, FrameLayout frame22, FrameLayout frame23, FrameLayout frame24, FrameLayout frame25, FrameLayout frame26, FrameLayout frame27, FrameLayout frame28, RelativeLayout rootLayout) {
        super(0, root, null);
        // Every frame has the same type, so the compiler cannot catch frames passed in a different
        // order. They would simply end up under other field names, so callers must keep the
        // parameter order.
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.frame3 = frame3;
        this.frame4 = frame4;
        this.frame5 = frame5;
        this.frame6 = frame6;
        this.frame7 = frame7;
        this.frame8 = frame8;
        this.frame9 = frame9;
        this.frame10 = frame10;
        this.frame11 = frame11;
        this.frame12 = frame12;
        this.frame13 = frame13;
        this.frame14 = frame14;
        this.frame15 = frame15;
        this.frame16 = frame16;
        this.frame17 = frame17;
        this.frame18 = frame18;
        this.frame19 = frame19;
        this.frame20 = frame20;
        this.frame21 = frame21;
        this.frame22 = frame22;
        this.frame23 = frame23;
        this.frame24 = frame24;
        this.frame25 = frame25;
        this.frame26 = frame26;
        this.frame27 = frame27;
        this.frame28 = frame28;
        this.rootLayout = rootLayout;
    }
}
