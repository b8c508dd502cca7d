// Stand-in for appcompat's MenuPopupHelper dismiss listener (an anonymous class there): it hands
// the popup's dismiss on to the helper.
package app.menu;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper helper;

    public PopupDismissListener(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.onDismiss();
    }
}
