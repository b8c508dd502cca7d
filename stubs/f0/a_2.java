// Stand-in for emoji2-views-helper's EmojiEditableFactory (package-private): the shared
// Editable.Factory, its lock (a), its instance (b) and DynamicLayout's ChangeWatcher class (c).
package f0;

import android.text.Editable;

public final class a_2 extends Editable.Factory {
    public static final Object a = new Object();
    public static volatile a_2 b;
    public static Class c;
}
