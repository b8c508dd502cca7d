package tasks;

import app.ixravan.offline.DownloadState;
import app.ixravan.offline.GameListAdapter;

/**
 * On the UI thread, shows a new download state for one row of the offline download list: the
 * row's state is replaced, the row becomes the current one and the list is redrawn.
 */
public final class StateUpdateRunnable implements Runnable {
    public final GameListAdapter adapter;
    public final int index;
    public final DownloadState state;
    public final int kind;

    public StateUpdateRunnable(GameListAdapter adapter, int index, DownloadState state, int kind) {
        this.adapter = adapter;
        this.index = index;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.adapter.states.set(this.index, this.state);
        this.adapter.selectedIndex = this.index;
        this.adapter.notifyDataSetChanged();
    }
}
