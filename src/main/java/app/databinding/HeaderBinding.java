/*
 * Binds a header layout whose views fill a 13-slot array. Slots 0, 3 and 8 become the left, center
 * and right frames of TripleFrameBinding; the other ten are cast but not kept. No variables are
 * bound, so n only clears the dirty mask, q reports whether it is nonzero, and s sets it to 0x1
 * before calling w.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class HeaderBinding extends TripleFrameBinding {
  /**
   * Maps view ids to slots 1 through 12. Some of these ids sit at other slots in LinearRowBinding
   * and PanelBinding2, because each table serves only its own class's array.
   */
  public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

  static {
    VIEW_ID_INDEX.put(2131362325, 1);
    VIEW_ID_INDEX.put(2131362324, 2);
    VIEW_ID_INDEX.put(2131362314, 3);
    VIEW_ID_INDEX.put(2131362319, 4);
    VIEW_ID_INDEX.put(2131362274, 5);
    VIEW_ID_INDEX.put(2131363677, 6);
    VIEW_ID_INDEX.put(2131363640, 7);
    VIEW_ID_INDEX.put(2131362315, 8);
    VIEW_ID_INDEX.put(2131362316, 9);
    VIEW_ID_INDEX.put(2131362317, 10);
    VIEW_ID_INDEX.put(2131362328, 11);
    VIEW_ID_INDEX.put(2131362327, 12);
  }

  /**
   * Starts with all bits set; the constructor's s call replaces that with 0x1. Either way, q stays
   * true until the first n pass clears it.
   */
  public long mDirtyFlags = -1L;

  @Override
  public final void n() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean q() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void s() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    w();
  }

  public HeaderBinding(android.view.View[] root) {
    // 13 is one more than the highest slot in VIEW_ID_INDEX, 12, giving slots 0 through 12.
    this(root, androidx.databinding.e.v(root, 13, VIEW_ID_INDEX));
  }
  private HeaderBinding(android.view.View[] root, Object[] bindings) {
    // Each slot from 0 to 12 is cast exactly once, so a layout view of an unexpected type fails
    // here with a ClassCastException.
    super(root[0]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[8]
        );
    // the remaining bound views are only type-checked
    LinearLayout boundLayout5 = (LinearLayout) bindings[5];
    Button boundButton9 = (Button) bindings[9];
    TextView boundText10 = (TextView) bindings[10];
    Button boundButton4 = (Button) bindings[4];
    Button boundButton2 = (Button) bindings[2];
    Button boundButton1 = (Button) bindings[1];
    Button boundButton12 = (Button) bindings[12];
    Button boundButton11 = (Button) bindings[11];
    TextView boundText7 = (TextView) bindings[7];
    TextView boundText6 = (TextView) bindings[6];
    this.leftFrame.setTag(null);
    y(root);
    s();
  }
}
