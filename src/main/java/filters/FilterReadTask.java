package filters;

import java.util.ArrayList;

import app.ixravan.game2.FilterInfo;
import app.ixravan.game2.GameState;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.offline.FilterStore;
import app.ixravan.offline.ProgressRow;
import app.ixravan.offline.ScoreRow;
import app.net.BackgroundTask;
import callbacks.Callback2;
import settings.SettingsHelper;

/**
 * The offline counterpart of the filter-name request (kind 8), on the network thread: the values
 * of the current game's filter (1 to 3) come from the downloaded offline tables, named in the
 * app's language or else in English, and go to the callback as SettingsHelper.setLanguageIndex
 * hands the online ones on. A filter the offline game does not have reports error 5.
 * ResultsHolder's provider role reads controller and helper instead.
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
        String key = null;
        for (ProgressRow row : OfflineDatabase.getInstance().gameDao().loadAll()) {
            if (row.name != null && row.name.equals(game.gameLabel)) {
                key = this.index <= 1 ? row.pathA : this.index == 2 ? row.pathB : row.pathC;
            }
        }
        FilterStore filterStore = OfflineDatabase.getInstance().filterDao();
        ArrayList<ScoreRow> rows = key == null ? new ArrayList<ScoreRow>() : filterStore.findFilterValues(key, IxravanApp.getStringRes(R.string.UIx_Lang));
        if (rows.isEmpty() && key != null) {
            rows = filterStore.findFilterValues(key, "en");
        }
        if (rows.isEmpty()) {
            SettingsHelper.notifyError(callback, 5);
            return;
        }
        ArrayList items = new ArrayList();
        for (ScoreRow row : rows) {
            FilterInfo info = new FilterInfo();
            info.label = String.valueOf(row.version);
            info.name = row.content;
            items.add(info);
        }
        SettingsHelper.setLanguageIndex(this.index, game, "current_filter" + this.index, items, callback);
    }
}
