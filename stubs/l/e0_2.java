// Stand-in for appcompat's androidx.appcompat.widget.MenuItemHoverListener (restricted), over the
// k.* menu stand-ins: b = onItemHoverEnter, d = onItemHoverExit.
package l;

import android.view.MenuItem;

public interface e0_2 {
    void b(k.j_2 menu, k.l_2 item);

    void d(k.j_2 menu, MenuItem item);
}
