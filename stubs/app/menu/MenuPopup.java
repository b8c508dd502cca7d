// Stand-in for appcompat's androidx.appcompat.view.menu.MenuPopup (package-private there): the
// settings MenuPopupHelper hands to a new popup (menu l, dismiss listener r, anchor n, presenter
// callback i, force-show-icon o, gravity p, show title s, offsets q and t, epicenter a) and the
// show (e) and isShowing calls. Here they do nothing and the popup never shows.
package app.menu;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;

public abstract class MenuPopup {
    public Rect a;

    public void l(MenuBuilder menu) {
    }

    public void r(PopupWindow.OnDismissListener listener) {
    }

    public void n(View anchor) {
    }

    public void i(MenuPresenterCallback callback) {
    }

    public void o(boolean forceShowIcon) {
    }

    public void p(int gravity) {
    }

    public void s(boolean showTitle) {
    }

    public void q(int x) {
    }

    public void t(int y) {
    }

    public void e() {
    }

    public boolean isShowing() {
        return false;
    }
}
