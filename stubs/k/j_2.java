// Stand-in for appcompat's androidx.appcompat.view.menu.MenuBuilder (restricted): the expanded
// item (L), the non-action items (z) and flagActionItems (i).
package k;

import java.util.ArrayList;

public class j_2 {
    public l_2 L;
    public ArrayList z = new ArrayList();

    public void i() {
    }
}
