/*
 * Builds a menu popup for an anchor view on first use, keeps it cached, and drops the cache when
 * the popup is dismissed. getPopup picks one of two popup implementations by screen size. It then
 * hands the new popup the helper's menu, dismiss listener, anchor, callback, icon flag and
 * gravity. showAt fetches the popup and can work out an offset position and a touch rectangle
 * before its last call on the popup.
 */
package app.menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;

public class MenuPopupHelper {
    public final Context context;
    public final MenuBuilder menu;
    public boolean forceShowIcon;
    public MenuPresenterCallback presenterCallback;
    public MenuPopup popup;
    public PopupWindow.OnDismissListener onDismissListener;
    public View anchorView;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public final boolean overflowOnly;
    public int gravity = 8388611;
    public final PopupDismissListener popupDismissListener = new PopupDismissListener(this);

    public MenuPopupHelper(int popupStyleAttr, int popupStyleRes, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public final MenuPopup getPopup() {
        if (popup == null) {
            Display display = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            MenuPopup standardMenuPopup;
            // Compares the smaller of the real display width and height with a dimension resource.
            // For example, a 1080x2340 display gives 1080: the k.e popup is built if the resource
            // is at most 1080 pixels, otherwise StandardMenuPopup.
            if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(2131165206)) {
                standardMenuPopup = new k.e(context, anchorView, popupStyleAttr, popupStyleRes, overflowOnly);
            } else {
                standardMenuPopup = new StandardMenuPopup(popupStyleAttr, popupStyleRes, context, anchorView, menu, overflowOnly);
            }
            // The popup is configured only here. Changing forceShowIcon, gravity, anchorView or
            // presenterCallback later does not reach the cached popup until onDismiss clears it.
            standardMenuPopup.l(this.menu);
            standardMenuPopup.r(this.popupDismissListener);
            standardMenuPopup.n(this.anchorView);
            standardMenuPopup.i(this.presenterCallback);
            standardMenuPopup.o(this.forceShowIcon);
            standardMenuPopup.p(this.gravity);
            this.popup = standardMenuPopup;
        }
        return this.popup;
    }

    public final boolean isShowing() {
        return this.popup != null && this.popup.isShowing();
    }

    /**
     * Clearing the cache first means the next getPopup rebuilds the popup from the current field
     * values.
     */
    public void onDismiss() {
        this.popup = null;
        if (this.onDismissListener != null) {
            this.onDismissListener.onDismiss();
        }
    }

    public final void showAt(int x, int y, boolean addOffset, boolean showTitle) {
        MenuPopup popup = getPopup();
        popup.s(showTitle);
        if (addOffset) {
            int gravity = this.gravity;
            View anchorView = this.anchorView;
            // If the gravity, resolved against the anchor's layout direction and masked, matches
            // the checked horizontal value, x moves left by the anchor width; for example, x=300
            // with a 100px anchor becomes 200.
            if ((Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection()) & 7) == 5) {
                x -= anchorView.getWidth();
            }
            popup.q(x);
            popup.t(y);
            // Half of 48 scaled by density: at density 2.0, i=48, so a point at (200,500) gives
            // the rectangle 152..248 by 452..548.
            int i = (int) ((48.0f * this.context.getResources().getDisplayMetrics().density) / 2.0f);
            popup.a = new Rect(x - i, y - i, x + i, y + i);
        }
        popup.e();
    }
}
