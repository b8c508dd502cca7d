package filters;

import java.util.ArrayList;

import app.ixravan.game2.FilterInfo;
import app.ixravan.game2.GameState;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.net.BackgroundTask;
import callbacks.Callback2;
import settings.SettingsHelper;

/**
 * The offline counterpart of the filter-name request (kind 8), on the network thread: the values
 * of the current game's filter (1 or 2) are those its downloaded items carry, each shown by its
 * number, and they go to the callback as SettingsHelper.setLanguageIndex hands the online ones on.
 * A filter without downloaded values reports error 5. ResultsHolder's provider role reads
 * controller and helper instead.
 */
public final class FilterReadTask implements BackgroundTask {
    public final Object state;
    public final int index;
    public final Object callback;
    public final int kind;
    public Object controller;
    public Object helper;

    public FilterReadTask(GameState state, int index, Callback2 callback, int kind) {
        this.state = state;
        this.index = index;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void runTask() {
        GameState game = (GameState) this.state;
        Callback2 callback = (Callback2) this.callback;
        ArrayList<Integer> values = this.index > 2 ? new ArrayList<Integer>()
                : OfflineDatabase.getInstance().contentDao().queryFilterValues(game.gameLabel, this.index);
        if (values.isEmpty()) {
            SettingsHelper.notifyError(callback, 5);
            return;
        }
        ArrayList items = new ArrayList();
        for (Integer value : values) {
            FilterInfo info = new FilterInfo();
            info.label = String.valueOf(value);
            info.name = String.valueOf(value);
            items.add(info);
        }
        SettingsHelper.setLanguageIndex(this.index, game, "current_filter" + this.index, items, callback);
    }
}
