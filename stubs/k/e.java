// Stand-in for appcompat's androidx.appcompat.view.menu.CascadingMenuPopup (package-private):
// the popup MenuPopupHelper builds on wide screens, the submenu hover handler (w) and the showing
// menus (y, of d_2). It never shows.
package k;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

public class e extends app.menu.MenuPopup {
    public Handler w;
    public ArrayList y = new ArrayList();

    public e(Context context, View anchor, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
    }
}
