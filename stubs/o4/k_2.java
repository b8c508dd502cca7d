// Stands in for Material Components' ViewUtils (Material is not served): e(view) = isLayoutRtl.
package o4;

import android.view.View;

public class k_2 {
    public static boolean e(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
