// Stand-in for the Facebook SDK's record of a window root view and its layout parameters
// (shrunk to u2.a_2).
package u2;

import android.view.View;
import android.view.WindowManager;

public final class a_2 {
    private final View view;
    private final WindowManager.LayoutParams layoutParams;

    public a_2(View view, WindowManager.LayoutParams layoutParams) {
        this.view = view;
        this.layoutParams = layoutParams;
    }
}
