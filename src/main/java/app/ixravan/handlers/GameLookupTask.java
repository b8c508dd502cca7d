package app.ixravan.handlers;

import androidx.room.RoomDatabase;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.ixravan.storage.database.IxravanDatabase;
import app.ixravan.listeners.DialogHost;
import app.ixravan.work.PropertyDao;
import app.net.MainThreadAction;

/**
 * kind 0 is the generalupdatetable DAO: database and insertAdapter (ServiceRecord rows, the last
 * update time of each key of a server service). kind 6 runs on the main thread for the Page_Multi
 * in target: the page leaves its loading state and shows the error message in value.
 */
public final class GameLookupTask implements MainThreadAction {
    public final int kind;
    public Object target;
    public Object value;
    public RoomDatabase database;
    public PropertyDao insertAdapter;

    public GameLookupTask(IxravanDatabase database) {
        this.kind = 0;
        this.database = database;
        this.insertAdapter = new PropertyDao(database, 15);
    }

    public GameLookupTask(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void execute() {
        Page_Multi page = (Page_Multi) this.target;
        page.loadContent();
        page.stopSpinner();
        DialogHost.showMessageDialog(IxravanApp.getStringRes(R.string.error_dialog_title), (String) this.value, null, null);
    }
}
