// Stand-in for emoji2's UnprecomputeTextOnModificationSpannable: wraps a Spannable and sets
// spans on it.
package androidx.emoji2.text;

import android.text.Spannable;

public class w_2 {
    public final Spannable a;

    public w_2(Spannable spannable) {
        this.a = spannable;
    }

    public void setSpan(Object what, int start, int end, int flags) {
        this.a.setSpan(what, start, end, flags);
    }
}
