/*
 * Handles a tap on one of a game row's three level buttons. It plays the click sound and stores
 * the chosen level in the game item's state. It then shows the controller's button and redraws the
 * list, so the row displays the label of the new level. Any mode other than 0 and 1 selects level
 * 2.
 */
package app.ixravan.game2;

import android.view.View;

import app.ixravan.ixravan.IxravanApp;

public final class LevelSelectListener implements View.OnClickListener {
  public final GameAdapter adapter;
  public final GameItem item;

  public final int mode;

  public LevelSelectListener(final GameAdapter adapter, final GameItem item, int mode) {
    this.mode = mode;
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        IxravanApp.getGameStateValue().playClickSound();
        this.item.state = 0;
        GameAdapter adapter = this.adapter;
        adapter.controller.showButton();
        adapter.notifyDataSetChanged();
        break;
      case 1:
          IxravanApp.getGameStateValue().playClickSound();
          this.item.state = 1;
          adapter = this.adapter;
          adapter.controller.showButton();
          adapter.notifyDataSetChanged();
          break;
      default:
          IxravanApp.getGameStateValue().playClickSound();
          this.item.state = 2;
          adapter = this.adapter;
          adapter.controller.showButton();
          adapter.notifyDataSetChanged();
          break;
    }
  }
}
