/*
 * Binds the offline game list to rows. Each position shows the game's localized name and a status
 * text, progress bar visibility and text color chosen from its DownloadState. games and states are
 * parallel lists read by the same index, so states needs an entry for every game. setItemState
 * lets other threads change a row by posting a StateUpdateRunnable to the activity's UI thread.
 */
package app.ixravan.offline;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;

import tasks.StateUpdateRunnable;

import java.util.ArrayList;
import java.util.List;

public final class GameListAdapter extends BaseAdapter {
   /**
    * Position whose status takes the highlight color while its state is active.
    */
   public int selectedIndex;
   public Activity activity;
   public List games;
   /**
    * Same length and order as games, and getView casts each entry to DownloadState.
    */
   public ArrayList states;

   public final void setItemState(int index, DownloadState state) {
      // The update runs later on the UI thread, so callers may use this from any thread but must
      // not expect the change to be visible on return.
      StateUpdateRunnable task = new StateUpdateRunnable(this, index, state, 6);
      this.activity.runOnUiThread(task);
   }

   @Override
   public final int getCount() {
      return this.games.size();
   }

   @Override
   public final Object getItem(int index) {
      return this.games.get(index);
   }

   @Override
   public final long getItemId(int index) {
      // The position doubles as the id.
      return index;
   }

   @Override
   public final View getView(int index, View view, ViewGroup parent) {
      GameInfo game = (GameInfo)this.games.get(index);
      DownloadState state = (DownloadState)this.states.get(index);
      // Reuses a recycled row when one is given and inflates a new one only otherwise.
      if (view == null) {
         view = IxravanApp.getLayoutInflater().inflate(2131558486, parent, false);
      }

      TextView title = (TextView)view.findViewById(2131362172);
      TextView status = (TextView)view.findViewById(2131362175);
      ProgressBar progress = (ProgressBar)view.findViewById(2131362174);
      title.setTextColor(IxravanApp.getColorRes(2131100399));
      String name;
      // With no names map the title is empty. A missing or empty entry for the app's language code
      // falls back to the "en" entry, which may itself be null; for example, names {en: X} with a
      // language code of de gives X.
      if (game.names == null) {
         name = "";
      } else {
         String languageCode = IxravanApp.getStringRes(2131886114);
         String localized = (String)game.names.get(languageCode);
         if (localized != null && localized.length() >= 1) {
            name = localized;
         } else {
            name = (String)game.names.get("en");
         }
      }

      title.setText(name);
      boolean active = false;
      boolean finished = true;
      boolean failed = false;
      boolean pending = false;
      // Cases follow the DownloadState ordinals, 0 PENDING through 8 UNAVAILABLE. Visibility 0 is
      // View.VISIBLE and 4 is View.INVISIBLE, so only DELETING, DOWNLOADING and STORING show
      // progress, and the hidden bar still keeps its space.
      switch(state.ordinal()) {
      case 0:
         status.setText(IxravanApp.getStringRes(2131886263));
         progress.setVisibility(4);
         pending = true;
         active = true;
         finished = false;
         break;
      case 1:
         status.setText(IxravanApp.getStringRes(2131886260));
         progress.setVisibility(0);
         active = true;
         finished = false;
         break;
      case 2:
         status.setText(IxravanApp.getStringRes(2131886261));
         progress.setVisibility(0);
         active = true;
         finished = false;
         break;
      case 3:
         status.setText(IxravanApp.getStringRes(2131886266));
         progress.setVisibility(0);
         active = true;
         finished = false;
         break;
      // DONE and REMOVED keep finished true and raise no other flag.
      case 4:
         status.setText(IxravanApp.getStringRes(2131886259));
         progress.setVisibility(4);
         break;
      case 5:
         status.setText(IxravanApp.getStringRes(2131886264));
         progress.setVisibility(4);
         break;
      case 6:
         status.setText(IxravanApp.getStringRes(2131886262));
         progress.setVisibility(4);
         failed = true;
         finished = false;
         break;
      // AVAILABLE and UNAVAILABLE set no flag, so they fall through to the last color.
      case 7:
         status.setText(IxravanApp.getStringRes(2131886265));
         progress.setVisibility(4);
         finished = false;
         break;
      case 8:
         status.setText(IxravanApp.getStringRes(2131886267));
         progress.setVisibility(4);
         finished = false;
         break;
      default:
         active = true;
         finished = false;
      }

      // Status color: selected active row first, then by state
      if (active && this.selectedIndex == index) {
         status.setTextColor(IxravanApp.resolveThemeAttr(2130968846));
      } else if (finished) {
         // DONE and REMOVED reach this branch even when selected, since neither is active. An
         // unselected PENDING row skips this branch and the failed one and takes the pending
         // color.
         status.setTextColor(IxravanApp.resolveThemeAttr(2130968842));
      } else if (failed) {
         status.setTextColor(IxravanApp.resolveThemeAttr(2130968843));
      } else if (pending) {
         status.setTextColor(IxravanApp.resolveThemeAttr(2130968845));
      } else {
         status.setTextColor(IxravanApp.resolveThemeAttr(2130968844));
      }

      return view;
   }
}
