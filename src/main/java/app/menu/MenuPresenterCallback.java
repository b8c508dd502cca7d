/*
 * Callback type that MenuPopupHelper stores and hands to each popup it builds, covering menu close
 * and submenu opening.
 */
package app.menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuPresenterCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
    boolean onOpenSubMenu(MenuBuilder menu);
}
