/*
 * Click handler that plays a click sound, flips the game's expanded flag, redraws the list and
 * then asks the owning Page_Offline to refresh download state from its items. Every position value
 * runs the same steps.
 */
package app.ixravan.offline;

import android.view.View;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Offline;

import app.ixravan.listeners.DialogHost;
import app.ixravan.listeners.GameListAdapter;

public final class ToggleClickListener implements View.OnClickListener {
   /**
    * Typed as app.ixravan.listeners.GameListAdapter, whose callback field leads to the page.
    */
   public final GameListAdapter listener;
   public final GameInfo game;
   public final int position;

   public ToggleClickListener(GameListAdapter listener, GameInfo game, int position) {
      this.position = position;
      this.listener = listener;
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      switch(this.position) {
      case 0:
         IxravanApp.getGameStateValue().playClickSound();
         // A null flag counts as 0, so the first click sets it to 1, and 1 - expanded then toggles
         // between 0 and 1 on later clicks.
         if (this.game.expanded == null) {
            this.game.expanded = 0;
         }

         GameInfo toggled = this.game;
         toggled.expanded = 1 - toggled.expanded;
         GameListAdapter adapter = this.listener;
         adapter.notifyDataSetChanged();
         // The adapter's callback must be a DialogHost whose page is a Page_Offline, or this cast
         // throws.
         Page_Offline page = (Page_Offline)((DialogHost)adapter.callback).target;
         page.updateDownloadState(page.items);
         break;
      default:
         IxravanApp.getGameStateValue().playClickSound();
         if (this.game.expanded == null) {
            this.game.expanded = 0;
         }

         toggled = this.game;
         toggled.expanded = 1 - toggled.expanded;
         GameListAdapter otherAdapter = this.listener;
         otherAdapter.notifyDataSetChanged();
         Page_Offline otherPage = (Page_Offline)((DialogHost)otherAdapter.callback).target;
         otherPage.updateDownloadState(otherPage.items);
      }

   }
}
