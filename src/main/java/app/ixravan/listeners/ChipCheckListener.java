/*
 * Serves two kinds of checkable views. Mode 0 makes a card list's select-all box set every check
 * flag to the box's new state and then redraw the list. Any other mode forwards the change to the
 * listener stored in the Chip's y field, if one is set.
 */
package app.ixravan.listeners;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * This is a CardListAdapter in mode 0 and a Chip in any other mode; the wrong type fails the
     * cast.
     */
    public final Object target;

    public ChipCheckListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                CardListAdapter cardListAdapter = (CardListAdapter) target;
                // Ignores changes made while the adapter refreshes its header
                if (!cardListAdapter.updating) {
                    ArrayList list = cardListAdapter.checked;
                    if (isChecked) {
                        // Every entry is overwritten, so checking the box after one row was
                        // unchecked re-checks that row too.
                        for (int index = 0; index < list.size(); index++) {
                            list.set(index, true);
                        }
                    } else {
                        for (int index = 0; index < list.size(); index++) {
                            list.set(index, false);
                        }
                    }
                    // Only the rows are redrawn; the header views change only when refreshHeader
                    // runs.
                    cardListAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) target).y;
                // When no listener is stored, the change is dropped.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
