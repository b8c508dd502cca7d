package app.ixravan.work;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

import app.ixravan.game2.GameState;
import app.ixravan.game2.LanguageInfo;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.ixravan.storage.database.IxravanDatabase;
import app.ixravan.offline.ResourceRow;
import app.net.BackgroundTask;
import callbacks.Callback2;
import settings.SettingsHelper;

/**
 * Offline counterpart of WorkTracker's language load (kind 10): the game's languages come from the
 * offline database, each with its flag from the stored backsides, and go to
 * SettingsHelper.loadLanguages with the waiting callback.
 */
public final class WorkRunner implements BackgroundTask {
    public final int kind;
    public final Object state;
    public final Object host;

    public WorkRunner(int kind, Object state, Object host) {
        this.kind = kind;
        this.state = state;
        this.host = host;
    }

    @Override
    public final void runTask() {
        final GameState gameState = (GameState) this.state;
        // The same key SelectionSaveTask uses, so a stored index picks the same row.
        final String languageKey = IxravanApp.getStringRes(2131886114);
        final ArrayList rows = OfflineDatabase.getInstance().gameLangDao().findGameLanguages(gameState.gameLabel, languageKey);
        final ArrayList languages = new ArrayList();
        for (Object item : rows) {
            final ResourceRow row = (ResourceRow) item;
            languages.add(new LanguageInfo(row.gameLangCode, row.gameLangText, findFlag(row.gameLangCode)));
        }
        SettingsHelper.loadLanguages(gameState, languages, (Callback2) this.host);
    }

    /**
     * The flag image stored for a language code, as WorkTracker reads it; an empty string when
     * none is stored, which leaves the flag empty.
     */
    private static String findFlag(String languageCode) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from backsidetable where gameLabel = ? AND languageCode = ?", 2);
        query.bindString(1, "flag");
        if (languageCode == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, languageCode);
        }
        final RoomDatabase database = IxravanDatabase.getInstance();
        database.assertNotMainThread();
        final Cursor cursor = database.query(query, null);
        try {
            final int base64Index = CursorUtil.getColumnIndexOrThrow(cursor, "base64String");
            if (cursor.moveToFirst() && !cursor.isNull(base64Index)) {
                return cursor.getString(base64Index);
            }
            return "";
        } finally {
            cursor.close();
            query.release();
        }
    }
}
