// Stand-in for the package-private state of androidx.appcompat.app.AppCompatDelegateImpl that its
// action-mode and action-menu callbacks read: the window, the sub-decor, the action mode with its
// view, popup, show runnable and fade animator; updateBackCallback() and closeActionMenu(menu)
// (checkCloseActionMenu) do nothing here.
package compat;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class CompatDelegate {
    public Window window;
    public ViewGroup subDecor;
    public ActionMode actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewPropertyAnimatorCompat fadeAnimator;

    public void updateBackCallback() {
    }

    public void closeActionMenu(MenuBuilder menu) {
    }
}
