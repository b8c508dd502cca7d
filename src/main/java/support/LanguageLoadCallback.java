/*
 * Turns a JSON reply into cached language rows and a LanguageInfo list. The stored rows are
 * replaced in a single Room transaction, and the list is passed on only after that transaction
 * commits. A parse failure, a server error and a missing network all reach the same callback as
 * code 2. That callback is read from the WorkTracker's secondary field each time it is needed.
 */
package support;

import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.ixravan.game2.GameState;
import app.ixravan.game2.LanguageInfo;
import app.ixravan.handlers.AccountEntry;
import app.ixravan.handlers.Dispatcher;
import app.ixravan.handlers.LanguageRepository;
import app.ixravan.handlers.SettingsEntry;
import app.ixravan.ixravan.storage.database.IxravanDatabase;
import app.ixravan.work.PropertyDao;
import app.ixravan.work.QueryDao;
import app.ixravan.work.WorkTracker;
import app.net.JsonResponseCallback;
import callbacks.Callback2;
import settings.SettingsHelper;

/**
 * The reply to WorkTracker's word-language request for one game. The game's languages, named in
 * wordLang, replace the cached ones in gamalangtable (stamped with the reply's timestamp), each
 * language's flag goes to backsidetable under the label "flag", and the list goes to
 * SettingsHelper.loadLanguages with the callback waiting in the WorkTracker (owner). Any failure
 * reaches that callback as error 2.
 */
public final class LanguageLoadCallback implements JsonResponseCallback {
    public final Object owner;
    public final GameState gameState;
    public final String wordLang;

    public LanguageLoadCallback(WorkTracker owner, GameState gameState, String wordLang) {
        this.owner = owner;
        this.gameState = gameState;
        this.wordLang = wordLang;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The callback is fetched before parsing so that the catch block can report to it as well.
        Callback2 callback = (Callback2) ((WorkTracker) this.owner).secondary;
        ArrayList languages = new ArrayList();
        try {
            JSONArray result = response.getJSONArray("result");
            // Both keys are read before the transaction starts, so if either is missing the method
            // leaves without changing any rows.
            String timestamp = response.getString("timestamp");
            String gameLabel = this.gameState.gameLabel;
            LanguageRepository languageDao = IxravanDatabase.getInstance().gameTimesDao();
            Dispatcher flagDao = IxravanDatabase.getInstance().backsideDao();
            RoomDatabase database = (RoomDatabase) languageDao.backend;
            // The delete and every insert share this one transaction. If a later item lacks
            // languageLabel or languageName, the JSONException skips setTransactionSuccessful, and
            // endTransaction rolls back the delete too, so the old cached rows are kept.
            database.beginTransaction();
            try {
                QueryDao delete = (QueryDao) languageDao.listeners;
                SupportSQLiteStatement statement = delete.acquire();
                try {
                    // The statement's two parameters take the game label and wordLang, in that
                    // order.
                    statement.bindString(1, gameLabel);
                    statement.bindString(2, this.wordLang);
                    statement.executeUpdateDelete();
                } finally {
                    // The statement is released even if the delete throws.
                    delete.release(statement);
                }
                for (int i = 0; i < result.length(); i++) {
                    JSONObject item = result.getJSONObject(i);
                    String code = item.getString("languageLabel");
                    String name = item.getString("languageName");
                    // The flag is optional; when it is missing, an empty string is stored and
                    // passed on.
                    String flag = item.optString("languageFlag", "");
                    AccountEntry row = new AccountEntry();
                    row.title = this.wordLang;
                    row.subtitle = gameLabel;
                    row.author = code;
                    row.description = name;
                    row.imageUrl = timestamp;
                    // The row keeps its position in the reply, so the first item gets 0 and the
                    // third gets 2.
                    row.sortOrder = Integer.valueOf(i);
                    ((PropertyDao) languageDao.store).insert(row);
                    SettingsEntry flagRow = new SettingsEntry();
                    flagRow.name = "flag";
                    flagRow.url = code;
                    flagRow.token = flag;
                    ((PropertyDao) flagDao.holder).insert(flagRow);
                    languages.add(new LanguageInfo(code, name, flag));
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (JSONException e) {
            Log.d("*#*#*WLANGLOAD", "JSON exception " + e.getMessage());
            // Whatever was added to languages before the failure is dropped, because this path
            // returns before loadLanguages.
            SettingsHelper.notifyError(callback, 2);
            return;
        }
        // This runs only after a committed transaction, with the languages in the same order as
        // the reply.
        SettingsHelper.loadLanguages(this.gameState, languages, callback);
    }

    @Override
    public void onError2() {
        // A server error is reported with the same code 2 as a parse failure, so the callback
        // cannot tell the two apart.
        SettingsHelper.notifyError((Callback2) ((WorkTracker) this.owner).secondary, 2);
    }

    @Override
    public void onNoNetwork() {
        // A missing network also gives code 2 here.
        SettingsHelper.notifyError((Callback2) ((WorkTracker) this.owner).secondary, 2);
    }
}
