// Stand-in for appcompat's androidx.appcompat.view.menu.StandardMenuPopup (package-private there):
// the single-level menu popup. Like MenuPopup here, it never shows.
package app.menu;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

public final class StandardMenuPopup extends MenuPopup {
    public StandardMenuPopup(int popupStyleAttr, int popupStyleRes, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
    }
}
