// Stand-in for AppCompat's AbsActionBarView (restricted), the view whose visibility an action bar
// animation sets when it ends (invented name).
package widget;

import android.view.View;

public class VisibilityTarget {
    public View view;
}
