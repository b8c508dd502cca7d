/*
 * Binds a row layout with no variables. It keeps only the outer LinearLayout, from slot 0 of a
 * 12-slot view array, and casts the other slots without keeping them. The dirty mask starts with
 * all bits set. s sets it to 0x1 and calls w, n clears it without touching any view, and q reports
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearRowBinding extends LinearBaseBinding {
  /**
   * Maps view ids to slots 1 through 11; the same id can map to a different slot here than in
   * HeaderBinding or PanelBinding2.
   */
  public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

  static {
    VIEW_ID_INDEX.put(2131362275, 1);
    VIEW_ID_INDEX.put(2131362325, 2);
    VIEW_ID_INDEX.put(2131363677, 3);
    VIEW_ID_INDEX.put(2131362326, 4);
    VIEW_ID_INDEX.put(2131362318, 5);
    VIEW_ID_INDEX.put(2131362324, 6);
    VIEW_ID_INDEX.put(2131362328, 7);
    VIEW_ID_INDEX.put(2131362323, 8);
    VIEW_ID_INDEX.put(2131362274, 9);
    VIEW_ID_INDEX.put(2131363640, 10);
    VIEW_ID_INDEX.put(2131362327, 11);
  }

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

  public LinearRowBinding(android.view.View[] root) {
    // 12 is one past the highest slot in VIEW_ID_INDEX, 11, so slots 0 through 11 exist.
    this(root, androidx.databinding.e.v(root, 12, VIEW_ID_INDEX));
  }
  private LinearRowBinding(android.view.View[] root, Object[] bindings) {
    // Each of slots 0 through 11 is cast once, and only slot 0 is kept, as container. Its tag is
    // cleared before y and s run.
    super(root[0]
        , (android.widget.LinearLayout) bindings[0]
        );
    // the remaining bound views are only type-checked
    LinearLayout boundLayout9 = (LinearLayout) bindings[9];
    LinearLayout boundLayout1 = (LinearLayout) bindings[1];
    Button boundButton5 = (Button) bindings[5];
    Button boundButton8 = (Button) bindings[8];
    Button boundButton6 = (Button) bindings[6];
    Button boundButton2 = (Button) bindings[2];
    TextView boundText4 = (TextView) bindings[4];
    Button boundButton11 = (Button) bindings[11];
    Button boundButton7 = (Button) bindings[7];
    TextView boundText10 = (TextView) bindings[10];
    TextView boundText3 = (TextView) bindings[3];
    this.container.setTag(null);
    y(root);
    s();
  }
}
