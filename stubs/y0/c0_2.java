// Stands in for RecyclerView's package-private ViewBoundsCheck.Callback: m() = getParentStart,
// e() = getParentEnd, l(i) = getChildAt, g(view) = getChildStart, n(view) = getChildEnd.
package y0;

import android.view.View;

public interface c0_2 {
    int m();

    int e();

    View l(int index);

    int g(View view);

    int n(View view);
}
