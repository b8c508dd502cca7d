/*
 * Flips a game row's check box when the row, the game name or the game icon is tapped, playing the
 * click sound first. The adapter gives each of the three views its own instance with mode 0, 1 or
 * 2, but every branch runs the same steps, so the mode only records which view was tapped. The
 * change then reaches the box's checked listener, which the adapter installs.
 */
package app.ixravan.game2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.ixravan.ixravan.IxravanApp;

// Classes to process click on game list

public final class CheckToggleListener implements View.OnClickListener {
  public final int mode; // 0-2 row/name/icon
  public final CheckBox checkBox;

  public CheckToggleListener(final CheckBox checkBox, final int mode) {
    this.mode = mode;
    this.checkBox = checkBox;
  }

  @Override
  public final void onClick(View view) {
    // Toggle the check box
    switch (this.mode) {
      case 0:
        IxravanApp.getGameStateValue().playClickSound();
        // Clicked row
        CompoundButton check = this.checkBox;
        // setChecked fires the box's change listener, and only the unchecked-to-checked direction
        // does anything there: it selects this row in the list.
        if (check.isChecked()) {
          check.setChecked(false);
        } else {
          check.setChecked(true);
        }
        break;
      case 1:
        IxravanApp.getGameStateValue().playClickSound();
        // Clicked name
        check = this.checkBox;
        if (check.isChecked()) {
          check.setChecked(false);
        } else {
          check.setChecked(true);
        }
        break;
      default:
        IxravanApp.getGameStateValue().playClickSound();
        // Clicked icon
        check = this.checkBox;
        if (check.isChecked()) {
          check.setChecked(false);
        } else {
          check.setChecked(true);
        }
        break;
    }
  }
}
