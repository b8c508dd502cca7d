/*
 * Shows or hides a settings row's edit text, its spinner, and its row with caption from three
 * Integer values. Each setter stores its value, ORs in one dirty bit and calls w. n takes and
 * clears the mask, then updates only the views whose own bit or the shared bit 0x8 is set. After
 * construction the mask is 0x8, so the first n pass applies all three values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ixravan.ixravan.utils.IxravanSpinner;

public final class SpinnerRowBinding extends SettingsItemBinding {
  /**
   * Gives slots 5 through 9 by view id. Slots 0 through 4 are not in this table and are exactly
   * the views whose tags the constructor clears.
   */
  public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

  static {
    VIEW_ID_INDEX.put(2131362236, 5);
    VIEW_ID_INDEX.put(2131362238, 6);
    VIEW_ID_INDEX.put(2131362234, 7);
    VIEW_ID_INDEX.put(2131362233, 8);
    VIEW_ID_INDEX.put(2131362235, 9);
  }

  /**
   * Cast from slot 0; it is kept only in this class, not in SettingsItemBinding.
   */
  public final FrameLayout rootFrame;

  // dirty bits: 0x1 row, 0x2 edit text, 0x4 spinner, 0x8 everything
  public long mDirtyFlags = -1L;

  /**
   * Stores the value before raising bit 0x4, so a pass that sees the bit reads the new value. The
   * bit is OR-ed in, so bits already pending stay set.
   */
  @Override
  public final void setSpinnerVisibility(Integer spinnerVisibility) {
    this.spinnerVisibility = spinnerVisibility;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    synchronized(this) {}
    w();
  }

  @Override
  public final void setRowVisibility(Integer rowVisibility) {
    this.rowVisibility = rowVisibility;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    synchronized(this) {}
    w();
  }

  /**
   * Each view's mask pairs its own bit with 0x8: 0xa for the edit text, 0xc for the spinner, 0x9
   * for row and caption. For example, after only hideEditText the mask is 0x2, so only the 0xa
   * checks pass and just the edit text is set to 8. After s the mask is 0x8, and all three views
   * are updated.
   */
  @Override
  public final void n() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer rowVisibility = this.rowVisibility;
    Integer editTextVisibility = this.editTextVisibility;
    Integer spinnerVisibility = this.spinnerVisibility;
    int rowVisibilityLocal = 0;
    int editTextVisibilitLocal = 0;
    int spinnerVisibilityLocal = 0;

    if ((dirtyFlags & 0xaL) != 0) {
         // Unboxing a null Integer would throw, so null is applied as 0, View.VISIBLE.
         if (editTextVisibility != null) {
             editTextVisibilitLocal = editTextVisibility;
         }
         else {
             editTextVisibilitLocal = 0; } }
    if ((dirtyFlags & 0x9L) != 0) {
         if (rowVisibility != null) {
             rowVisibilityLocal = rowVisibility;
         }
         else {
             rowVisibilityLocal = 0; } }
    if ((dirtyFlags & 0xcL) != 0) {
         if (spinnerVisibility != null) {
             spinnerVisibilityLocal = spinnerVisibility;
         }
         else {
             spinnerVisibilityLocal = 0; } }

    if ((dirtyFlags & 0xaL) != 0) {
        this.editText.setVisibility(editTextVisibilitLocal);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.spinner.setVisibility(spinnerVisibilityLocal);
    }
    // Row and caption share one value, so they always change together.
    if ((dirtyFlags & 0x9L) != 0) {
        this.row.setVisibility(rowVisibilityLocal);
        this.caption.setVisibility(rowVisibilityLocal);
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

  /**
   * Assigns 0x8 rather than OR-ing it in, which drops any separate bits, but 0x8 alone still
   * reaches every view in n.
   */
  @Override
  public final void s() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    w();
  }

  /**
   * Takes no argument and always stores 8, View.GONE, then raises bit 0x2.
   */
  @Override
  public final void hideEditText() {
    this.editTextVisibility = 8;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    synchronized(this) {}
    w();
  }

  public SpinnerRowBinding(View root) {
    // 10 covers slots 0 through 9: the five unmapped slots 0 to 4 and the five mapped slots 5 to
    // 9.
    this(root, androidx.databinding.e.u(root, 10, null, VIEW_ID_INDEX));
  }

  private SpinnerRowBinding(View root, Object[] bindings) {
    // Each superclass view comes from a fixed slot: spinner 1, edit text 2, row 3, caption 4,
    // container 5, hint 6, frame 7, button 8, label 9.
    super(root, (Button) bindings[8]
        , (FrameLayout) bindings[7]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[5]
        , (EditText) bindings[2]
        , (TextView) bindings[6]
        , (IxravanSpinner) bindings[1]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]);
    this.editText.setTag(null);
    this.spinner.setTag(null);
    this.row.setTag(null);
    this.caption.setTag(null);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    // x receives the root only after every tag is cleared and rootFrame is set. The following s
    // call leaves the mask at 0x8, so the first n pass applies all three visibilities.
    x(root);
    s();
  }
}
