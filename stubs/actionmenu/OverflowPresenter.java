// Stand-in for appcompat's androidx.appcompat.widget.ActionMenuPresenter, whose menu (mMenu) and
// presenter callback (mCallback) are not public: the callers read them and ask isShowing (the
// overflow popup is never shown here).
package actionmenu;

import androidx.appcompat.view.menu.MenuBuilder;

import app.menu.MenuPresenterCallback;

public class OverflowPresenter {
    public MenuBuilder menu;
    public MenuPresenterCallback callback;

    public boolean isShowing() {
        return false;
    }
}
