// Stand-in for androidx.fragment.app.FragmentStore (package-private in fragment 1.3): finds an
// active fragment by its internal "who" id.
package fragmentstore;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public final class FragmentRegistry {
    public final HashMap<String, Fragment> a = new HashMap<>();

    public Fragment findByWho(String who) {
        return a.get(who);
    }
}
