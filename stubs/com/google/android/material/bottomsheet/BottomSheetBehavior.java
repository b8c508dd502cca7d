// Stands in for Material Components' BottomSheetBehavior (Material is not served), with the members
// the code uses: B(state) = setState; I() = updatePeekHeight; m = gestureInsetBottom,
// v = insetBottom, w = insetTop; o/p/q = paddingBottom/Left/RightSystemWindowInsets,
// s/t/u = marginLeft/Right/TopSystemWindowInsets.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public int state = 4;
    public int m;
    public int v;
    public int w;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void B(int state) {
        this.state = state;
    }

    // The peek height is not modelled, so there is nothing to recompute.
    public void I() {
    }
}
