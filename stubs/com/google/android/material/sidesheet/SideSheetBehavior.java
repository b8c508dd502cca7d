// Stands in for Material Components' SideSheetBehavior (Material is not served): p = the sheet
// view's reference, r(state) = setStateInternal.
package com.google.android.material.sidesheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public int state = 5;
    public WeakReference<V> p;

    public SideSheetBehavior() {
    }

    public SideSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void r(int state) {
        this.state = state;
    }
}
