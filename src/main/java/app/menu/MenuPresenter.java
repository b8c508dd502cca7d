package app.menu;

import android.content.Context;

/**
 * Builds and refreshes the views for a menu and handles its item events.
 */
public interface MenuPresenter {
    void initForMenu(Context context, LevelManager menu);
    void updateMenuView();
    void setCallback(MenuPresenterCallback callback);
    boolean onSubMenuSelected(Level2 subMenu);
    void onCloseMenuItems(LevelManager menu, boolean allMenusAreClosing);
    boolean flagActionItems();
    boolean expandItemActionView(MenuItemImpl item);
    boolean collapseItemActionView(MenuItemImpl item);
}
