// Stand-in for the Facebook SDK's codeless ViewHierarchy (shrunk to e2.f_2).
package e2;

import android.view.View;
import android.widget.TextView;

public final class f_2 {
    /** getTextOfView: a TextView's text, or "" for any other view or no text. */
    public static String i(View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        return text == null ? "" : text.toString();
    }
}
