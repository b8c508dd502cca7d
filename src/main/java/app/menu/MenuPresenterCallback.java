package app.menu;

/**
 * Told when a menu closes or a submenu is about to open.
 */
public interface MenuPresenterCallback {
    void onCloseMenu(LevelManager menu, boolean allMenusAreClosing);
    boolean onOpenSubMenu(LevelManager menu);
}
