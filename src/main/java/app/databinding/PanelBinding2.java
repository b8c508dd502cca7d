/*
 * Binds a panel with no variables whose views fill a 20-slot array. Slots 0, 3, 7, 14 and 18
 * become the five FiveFrameBinding frames, and the other fifteen are only cast. Construction
 * clears the first frame's tag, calls y with the root array, then calls s, which sets the dirty
 * mask to 0x1 and calls w. Since no view depends on data, n just clears the mask and q reports
 * whether it is still nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PanelBinding2 extends FiveFrameBinding {
  /**
   * Maps view ids to slots 1 through 19, with slot 0 absent. The frame slots 3, 7, 14 and 18 come
   * from this table, and an id can sit at a different slot here than in HeaderBinding.
   */
  public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

  static {
    VIEW_ID_INDEX.put(2131362275, 1);
    VIEW_ID_INDEX.put(2131362325, 2);
    VIEW_ID_INDEX.put(2131362314, 3);
    VIEW_ID_INDEX.put(2131362326, 4);
    VIEW_ID_INDEX.put(2131363677, 5);
    VIEW_ID_INDEX.put(2131362318, 6);
    VIEW_ID_INDEX.put(2131362315, 7);
    VIEW_ID_INDEX.put(2131362316, 8);
    VIEW_ID_INDEX.put(2131362317, 9);
    VIEW_ID_INDEX.put(2131362328, 10);
    VIEW_ID_INDEX.put(2131362323, 11);
    VIEW_ID_INDEX.put(2131362274, 12);
    VIEW_ID_INDEX.put(2131362324, 13);
    VIEW_ID_INDEX.put(2131362321, 14);
    VIEW_ID_INDEX.put(2131362319, 15);
    VIEW_ID_INDEX.put(2131363640, 16);
    VIEW_ID_INDEX.put(2131362320, 17);
    VIEW_ID_INDEX.put(2131362322, 18);
    VIEW_ID_INDEX.put(2131362327, 19);
  }

  /**
   * All bits set at first, then 0x1 after the constructor's s call, so q is true until n first
   * runs.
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

  public PanelBinding2(android.view.View[] root) {
    // 20 is one past the highest slot in VIEW_ID_INDEX, 19.
    this(root, androidx.databinding.e.v(root, 20, VIEW_ID_INDEX));
  }
  private PanelBinding2(android.view.View[] root, Object[] bindings) {
    // The five frame slots must stay in step with VIEW_ID_INDEX and the array size of 20. Every
    // slot from 0 to 19 is cast once, so a mismatched view type throws a ClassCastException here.
    super(root[0]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.FrameLayout) bindings[18]
        );
    // the remaining bound views are only type-checked
    LinearLayout boundLayout12 = (LinearLayout) bindings[12];
    LinearLayout boundLayout1 = (LinearLayout) bindings[1];
    Button boundButton8 = (Button) bindings[8];
    TextView boundText9 = (TextView) bindings[9];
    Button boundButton6 = (Button) bindings[6];
    Button boundButton15 = (Button) bindings[15];
    Button boundButton17 = (Button) bindings[17];
    Button boundButton11 = (Button) bindings[11];
    Button boundButton13 = (Button) bindings[13];
    Button boundButton2 = (Button) bindings[2];
    TextView boundText4 = (TextView) bindings[4];
    Button boundButton19 = (Button) bindings[19];
    Button boundButton10 = (Button) bindings[10];
    TextView boundText16 = (TextView) bindings[16];
    TextView boundText5 = (TextView) bindings[5];
    this.firstFrame.setTag(null);
    y(root);
    s();
  }
}
