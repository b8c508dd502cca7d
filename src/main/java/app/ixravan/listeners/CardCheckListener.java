/*
 * Keeps one row's checkbox in step with the adapter's checked list. When the row being read aloud
 * is unchecked, speech moves to the next checked row, or ends if none is left. The header is
 * refreshed and the list redrawn after every change.
 */
package app.ixravan.listeners;

import android.widget.CompoundButton;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_CardList;

import java.util.ArrayList;

public final class CardCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CardListAdapter adapter;
    /**
     * This is the row index the listener writes to; getView installs a new listener on each bind,
     * so a recycled checkbox never writes to an old row.
     */
    public final int position;

    public CardCheckListener(CardListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CardListAdapter adapter = this.adapter;
        ArrayList checked = adapter.checked;
        int position = this.position;
        if (isChecked) {
            checked.set(position, true);
            adapter.refreshHeader();
        } else {
            checked.set(position, false);
            Dialog_CardList dialog = adapter.dialog;
            // Unchecking the card being spoken moves speech to the next checked card
            if (dialog.speakOn && dialog.currentIndex == position) {
                IxravanApp.stopTts();
                // The search starts at the row just unchecked, which is now false, so it lands on
                // a later row; for example, after row 0 of [true,false,true] is unchecked it
                // returns 2, and with nothing checked it returns -1.
                int nextIndex = adapter.findCheckedFrom(dialog.currentIndex);
                if (nextIndex >= 0) {
                    dialog.currentIndex = nextIndex;
                    dialog.speakCurrentItem();
                } else {
                    dialog.speakOn = false;
                }
            }
            adapter.refreshHeader();
        }
        adapter.notifyDataSetChanged();
    }
}
