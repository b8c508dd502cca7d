/*
 * Reacts to a game row's check box becoming checked. It marks that position as the list's checked
 * item, then shows, recolors and wobbles the controller's target button. Finally it asks the
 * adapter to redraw, and the redraw unchecks every other row. Unchecking a box does nothing here.
 */
package app.ixravan.game2;

import android.widget.Button;
import android.widget.CompoundButton;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.spans.ViewHelper;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final GameAdapter adapter;
  public final int position;

  public CheckedChangeListener(final GameAdapter adapter,
                               final int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      GameAdapter adapter = this.adapter;
      adapter.listView.setItemChecked(position, true);
      Button button = (Button) adapter.controller.target;
      // 0 is the value of View.VISIBLE.
      button.setVisibility(0);
      button.setTextColor(IxravanApp.resolveThemeAttr(R.attr.theme_base));
      ViewHelper.startButtonWobble(button, R.attr.attention);
      adapter.notifyDataSetChanged();
    }
  }
}
