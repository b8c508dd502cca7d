// Stands in for RecyclerView's package-private ViewBoundsCheck.Callback in its vertical form, under
// the names the code uses: getChildCount() = getParentStart, getScrollOffset() = getParentEnd,
// getChildTopMargin(view) = getChildStart, getChildBottomMargin(view) = getChildEnd.
package recycler;

import android.view.View;

public interface BoundsCallback {
    View getChildAt(int index);

    int getChildCount();

    int getScrollOffset();

    int getChildTopMargin(View child);

    int getChildBottomMargin(View child);
}
