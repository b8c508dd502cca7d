// Stand-in for AppCompat's AppCompatDelegateImpl (package-private, with private fields) as its
// status-guard insets listener in MultiTaskHandler reads it: the action mode view, the sub-decor,
// the status guard, the reused rects and the overlay flag.
package decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class DecorDelegate {
    public Context context;
    /** The action mode view that is padded below the status bar. */
    public View insetTargetView;
    /** The sub-decor the status guard is added to. */
    public ViewGroup decorContent;
    public View statusGuard;
    public Rect tempRect1;
    public Rect tempRect2;
    public boolean overlayMode;
}
