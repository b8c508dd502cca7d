/*
 * Contract for a menu presenter: set up for a menu, refresh its view, take a callback, handle
 * submenu selection and menu close, flag action items, and expand or collapse item action views.
 */
package app.menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface MenuPresenter {
    void initForMenu(Context context, MenuBuilder menu);
    void updateMenuView();
    void setCallback(MenuPresenterCallback callback);
    boolean onSubMenuSelected(SubMenuBuilder subMenu);
    void onCloseMenuItems(MenuBuilder menu, boolean allMenusAreClosing);
    boolean flagActionItems();
    boolean expandItemActionView(MenuItemImpl item);
    boolean collapseItemActionView(MenuItemImpl item);
}
