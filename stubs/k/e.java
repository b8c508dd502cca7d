// Stand-in for appcompat's androidx.appcompat.view.menu.CascadingMenuPopup (package-private):
// the submenu hover handler (w) and the showing menus (y, of d_2).
package k;

import android.os.Handler;

import java.util.ArrayList;

public class e {
    public Handler w;
    public ArrayList y = new ArrayList();
}
