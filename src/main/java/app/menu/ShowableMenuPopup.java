/*
 * Contract for a popup that can be shown, dismissed, checked for visibility and asked for its
 * DropDownListView.
 */
package app.menu;

import widget.DropDownListView;

public interface ShowableMenuPopup {
    void dismiss();
    boolean isShowing();
    DropDownListView getListView();
    void show();
}
