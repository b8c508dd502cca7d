/*
 * Forwards a tap on a kind 0 GameListAdapter row to the adapter's activity through
 * onHamburgerItemSelected. It passes the tapped view and the position captured when the row was
 * bound. Kind 0 marks the title and any other kind the description, and the two differ only in
 * their log prefix.
 */
package app.ixravan.listeners;

import android.util.Log;
import android.view.View;

import app.ixravan.ixravan.IxravanApp;

public final class SelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final GameListAdapter adapter;
    public final int position;

    public SelectionClickListener(GameListAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The logged name follows the same rule as the row description, where label wins
                // over descriptionRes. The items are read at click time, not bind time.
                Log.d("*#*#*HAMBI", "Icon selection: " + (((MenuItem2[]) adapter.items)[position].label != null ? ((MenuItem2[]) adapter.items)[position].label : IxravanApp.getStringRes(((MenuItem2[]) adapter.items)[position].descriptionRes)));
                // adapter.activity must be set, or this call throws.
                adapter.activity.onHamburgerItemSelected(view, position);
                break;
            }
            default: {
                Log.d("*#*#*HAMBI", "Text selection: " + (((MenuItem2[]) adapter.items)[position].label != null ? ((MenuItem2[]) adapter.items)[position].label : IxravanApp.getStringRes(((MenuItem2[]) adapter.items)[position].descriptionRes)));
                adapter.activity.onHamburgerItemSelected(view, position);
                break;
            }
        }

    }
}
