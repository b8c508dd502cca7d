// Stand-in for appcompat's androidx.appcompat.view.menu.ListMenuPresenter (restricted): its
// inflater (b) and menu (c).
package k;

import android.view.LayoutInflater;

public class f_2 {
    public LayoutInflater b;
    public j_2 c;
}
