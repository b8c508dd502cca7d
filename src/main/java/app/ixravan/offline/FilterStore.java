package app.ixravan.offline;

import android.database.Cursor;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.ixravan.game2.GameInfo;
import app.ixravan.game2.GameState;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.activities.Page_Deeplink;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.shared.TypedHolder;
import app.ixravan.work.PropertyDao;
import app.ixravan.work.QueryDao;
import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.net.MainThreadAction;
import settings.SettingsHelper;
import tasks.LinkTask;

/**
 * kind selects the role:
 * 0 the offlinefilter table's DAO (database, insertAdapter, deleteStatement): a filter's name in
 * each language;
 * 10 the options of a spinner: items (a List) and selection (an int[] holding the chosen index);
 * 5 on the network thread, opens the main page for the deep link's game id in owner
 * (target the Page_Deeplink);
 * 6 on the network thread, saves the nickname in owner for the Page_Multi in target;
 * 7 on the main thread, shows the nickname in owner as saved on the Page_Multi in target;
 * 8 on the network thread, reads the downloaded offline games for the settings screen in target
 * (owner its ContentBinding) and hands them to ResultHandler on the main thread.
 */
public final class FilterStore implements BackgroundTask, MainThreadAction {
    public final int kind;
    public Object target;
    public Object owner;
    public Object items;
    public Object selection;
    public RoomDatabase database;
    public PropertyDao insertAdapter;
    public QueryDao deleteStatement;

    public FilterStore(int kind) {
        this.kind = kind;
    }

    public FilterStore(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    public FilterStore(OfflineDatabase database) {
        this.kind = 0;
        this.database = database;
        this.insertAdapter = new PropertyDao(database, 4);
        this.deleteStatement = new QueryDao(database, 13);
    }

    /**
     * The filter's name in the language, or null when the filter has no row for it.
     */
    public ScoreRow findFilter(String filterLabel, String languageCode) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from offlinefilter where filterLabel = ? AND languageCode = ?", 2);
        if (filterLabel == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, filterLabel);
        }
        if (languageCode == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, languageCode);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterLabel");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterText");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterValue");
            if (!cursor.moveToFirst()) {
                return null;
            }
            ScoreRow row = new ScoreRow();
            row.title = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
            row.kind = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
            row.content = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
            row.version = cursor.isNull(valueIndex) ? null : Integer.valueOf(cursor.getInt(valueIndex));
            return row;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** Stores a filter name, replacing the row of the same filter and language. */
    public void insertFilter(ScoreRow row) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(row);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** Removes every name of the filter. */
    public void deleteFilter(String filterLabel) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        if (filterLabel == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, filterLabel);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }

    @Override
    public void runTask() {
        switch (this.kind) {
            case 5:
                // The game id is resolved to the game, which the main page hands to the game screen.
                try {
                    JSONObject request = new JSONObject();
                    request.put("gameLabel", this.owner);
                    request.put("gameLang", IxravanApp.getStringRes(R.string.user_language));
                    JSONObject response = ApiClient.getJson("/free/games/gametext", request);
                    GameState game = new GameState(GameInfo.parseJson(response.getJSONObject("result")), false);
                    SettingsHelper.saveGame(game);
                    // The main page offers the game's word languages (codes joined by "-").
                    StringBuilder codes = new StringBuilder();
                    if (game.languageCount > 0) {
                        request = new JSONObject();
                        request.put("language", IxravanApp.getStringRes(R.string.user_language));
                        request.put("game", this.owner);
                        JSONArray languages = ApiClient.getJson("/free/words/wordlanguages", request).getJSONArray("result");
                        for (int i = 0; i < languages.length(); i++) {
                            codes.append(i > 0 ? "-" : "").append(languages.getJSONObject(i).getString("languageLabel"));
                        }
                    }
                    IxravanApp.getSavedGamePrefs().edit().putString("app.ixravan.ixravan.deeplink_gameparam", game.serialize("###"))
                            .putString("app.ixravan.ixravan.deeplink_gamelangs", codes.length() > 0 ? codes.toString() : "--").apply();
                    BackgroundThreads.postToMain(new FilterStore(9, this.target, this.owner));
                } catch (IOException | JSONException e) {
                    LinkTask failure = new LinkTask((Page_Deeplink) this.target, (String) this.owner, 7);
                    failure.error = IxravanApp.getStringRes(e instanceof IOException ? R.string.err_network : R.string.err_internal_data_processing);
                    BackgroundThreads.postToMain(failure);
                }
                return;
            case 6: {
                String nickname = (String) this.owner;
                try {
                    JSONObject params = new JSONObject();
                    params.put("userId", IxravanApp.getAppUserId());
                    params.put("nickname", nickname);
                    JSONObject response = ApiClient.postJson("/free/multi/nickname", params.toString());
                    if (response.getBoolean("success")) {
                        BackgroundThreads.postToMain(new FilterStore(7, this.target, nickname));
                        return;
                    }
                    Log.d("*#*#*INVITE", "Nickname not saved");
                } catch (IOException | JSONException e) {
                    Log.d("*#*#*INVITE", "Nickname not saved", e);
                }
                // The field gets back the last saved nickname.
                BackgroundThreads.postToMain(new TypedHolder(this.target, 0));
                return;
            }
            default: {
                ArrayList<ProgressRow> games = OfflineDatabase.getInstance().gameDao().loadAll();
                BackgroundThreads.postToMain(new ResultHandler(this, games, 8, false));
                return;
            }
        }
    }

    @Override
    public void execute() {
        switch (this.kind) {
            case 7: {
                Page_Multi page = (Page_Multi) this.target;
                String nickname = (String) this.owner;
                page.lastMessage = nickname;
                IxravanApp app = IxravanApp.instance;
                if (app != null) {
                    app.nickname = nickname;
                }
                page.stopSpinner();
                return;
            }
            default:
                // Kind 9: the game id goes to the main page, which opens the game.
                Page_Deeplink.launchMainWithDeeplinkId((Page_Deeplink) this.target, (String) this.owner);
                return;
        }
    }
}
