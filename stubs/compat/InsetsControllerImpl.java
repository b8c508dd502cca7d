// Stand-in for the API 30 implementation inside core's soft-keyboard controller compat (private in
// newer core releases, absent from core 1.3.2): the view it serves or the platform insets
// controller it wraps, built with a kind.
package compat;

import android.view.View;
import android.view.WindowInsetsController;

public class InsetsControllerImpl {
    public final int kind;
    public View view;
    public WindowInsetsController controller;

    public InsetsControllerImpl(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
