/*
 * Reuses four untyped fields for unrelated roles, chosen by constructor or by direct assignment.
 * The roles are an HTTP request record written out as JSON, a builder for CardTag, a background
 * task that fetches quiz questions into a Dialog_Quiz, an index built from a flatbuffer item list
 * with a Typeface, and a Room accessor for SystemIdInfo rows. Each method casts the fields to the
 * types its role needs, so a method fails with ClassCastException unless the fields hold those
 * types. runTask blocks on the network and posts all view changes to the main thread.
 */
package app.ixravan.work;

import state.StateHolders;
import state.StateOwner;

import compat.ItemTable;

import android.database.Cursor;
import android.graphics.Typeface;
import android.util.JsonWriter;
import android.view.ViewGroup;
import android.widget.TextView;

import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.ixravan.data.TaggedDispatcher;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Quiz;
import app.ixravan.listeners.Question;

import json.JsonListParser;

import adsutil.DebugLogSettings;
import debuglog.JsonWritable;

import flatbuffer.ItemList;

import report.CardTag;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.util.Base64Utils;

import androidx.core.util.Preconditions;

import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import markers.Marker;

import app.ixravan.util.StringUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestHelper implements Marker, BackgroundTask, JsonWritable {
    public Object uri;
    public Object verb;
    public Object headers;
    public Object body;

    public RequestHelper() {
    }

    public RequestHelper(String uri, String verb, Map headers, byte[] body) {
        this.uri = uri;
        this.verb = verb;
        this.headers = headers;
        this.body = body;
    }

    public RequestHelper(StateOwner owner) {
        this.verb = StateHolders.create();
        this.headers = StateHolders.create();
        this.body = StateHolders.create();
        this.uri = owner;
    }

    /**
     * Reads the vector in flatbuffer field slot 6; an offset of 0 means the field is absent, and
     * the count becomes 0. verb gets two chars per item so that any codepoint, including one
     * needing a surrogate pair, fits at index * 2. For example, 3 items give a char array of
     * length 6. A codepoint such as U+1F600 fills both slots, while a BMP codepoint fills one and
     * leaves the second as '\0'.
     */
    public RequestHelper(Typeface typeface, ItemList itemList) {
        this.body = typeface;
        this.uri = itemList;
        this.headers = new androidx.emoji2.text.q_2(1024);
        int listOffset = itemList.offset(6);
        int index = 0;
        int vectorStart = listOffset != 0 ? ((ByteBuffer) itemList.buffer).getInt(listOffset + itemList.position) + listOffset + itemList.position : 0;
        this.verb = new char[(listOffset != 0 ? ((ByteBuffer) itemList.buffer).getInt(vectorStart) : 0) * 2];
        int countOffset = itemList.offset(6);
        int countStart = countOffset != 0 ? ((ByteBuffer) itemList.buffer).getInt(countOffset + itemList.position) + countOffset + itemList.position : 0;
        int count = countOffset != 0 ? ((ByteBuffer) itemList.buffer).getInt(countStart) : 0;
        while (index < count) {
            androidx.emoji2.text.t_2 metadata = new androidx.emoji2.text.t_2(this, index);
            ItemTable item = metadata.c();
            int idOffset = item.offset(4);
            // The item's codepoint comes from its field slot 4, or 0 when absent.
            int codepoint = idOffset != 0 ? ((ByteBuffer) item.buffer).getInt(idOffset + item.position) : 0;
            int charIndex = index * 2;
            Character.toChars(codepoint, (char[]) this.verb, charIndex);
            // An entry whose b() is 0 or less throws IllegalArgumentException before it is passed
            // to headers.
            Preconditions.checkArgument(metadata.b() > 0, "invalid metadata codepoint length");
            ((androidx.emoji2.text.q_2) this.headers).a(metadata, 0, metadata.b() - 1);
            index++;
        }
    }

    public CardTag build() {
        // Every missing property is collected before throwing, in the order platform (uri),
        // version (verb), buildVersion (headers), jailbroken (body). For example, with uri and
        // body null the message is "Missing required properties: platform jailbroken".
        String missing = (Integer) this.uri == null ? " platform" : "";
        if ((String) this.verb == null) {
            missing = missing.concat(" version");
        }
        if ((String) this.headers == null) {
            missing = StringUtils.concat(missing, " buildVersion");
        }
        if ((Boolean) this.body == null) {
            missing = StringUtils.concat(missing, " jailbroken");
        }
        if (missing.isEmpty()) {
            return new CardTag((String) this.verb, (Integer) this.uri, (String) this.headers, (Boolean) this.body);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    @Override
    public void writeJson(JsonWriter jsonWriter) throws IOException {
        // Begins with a name, so the caller must already have an open JSON object. Inside
        // "params", "firstline" holds uri and verb, then the headers follow, then the Base64 body
        // only when it is non-null.
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("uri").value((String) this.uri);
        jsonWriter.name("verb").value((String) this.verb);
        jsonWriter.endObject();
        DebugLogSettings.writeHeaders(jsonWriter, (Map) this.headers);
        byte[] bodyBytes = (byte[]) this.body;
        if (bodyBytes != null) {
            jsonWriter.name("body").value(Base64Utils.encode(bodyBytes));
        }
        jsonWriter.endObject();
    }

    @Override
    public void runTask() {
        // The network call blocks, so this runs off the main thread, and each view change is
        // posted to the main thread.
        ViewGroup errorLayout = (ViewGroup) this.headers;
        ViewGroup contentLayout = (ViewGroup) this.verb;
        TextView textView = (TextView) this.uri;
        Dialog_Quiz dialog_Quiz = (Dialog_Quiz) this.body;
        try {
            JSONObject request = new JSONObject();
            request.put("Age", "Adult");
            request.put("theme", "any");
            request.put("language", IxravanApp.getStringRes(2131886114));
            // The question limit follows the level: below 5 gives 5, 5 to 9 gives 10, and 10 or
            // more gives 15. For example, level 7 asks for 10 questions.
            request.put("limit", dialog_Quiz.gameState.level >= 5 ? dialog_Quiz.gameState.level >= 10 ? 15 : 10 : 5);
            JSONObject response = ApiClient.getJson("/free/words/quizquestions", request);
            boolean success = response.getBoolean("success");
            // "result" is read before success is checked, so a response without it throws
            // JSONException and ends in the same error display.
            JSONArray result = response.getJSONArray("result");
            if (success) {
                dialog_Quiz.questions = JsonListParser.parseList(result, new Question());
                // On success the parsed questions are already on the dialog before the
                // TaggedDispatcher tagged 23 is posted.
                BackgroundThreads.postToMain(new TaggedDispatcher(this, 23));
                return;
            }
            // The views are the main thread's: the error is shown there.
            BackgroundThreads.postToMain(() -> {
                dialog_Quiz.hideCounters();
                textView.setText(IxravanApp.getStringRes(2131886743));
                contentLayout.setVisibility(8);
                errorLayout.setVisibility(0);
            });
        } catch (JSONException e) {
            int instanceCount = Dialog_Quiz.START_INDEX;
            BackgroundThreads.postToMain(() -> {
                dialog_Quiz.hideCounters();
                textView.setText(IxravanApp.getStringRes(2131886743));
                contentLayout.setVisibility(8);
                errorLayout.setVisibility(0);
            });
        } catch (IOException e) {
            int instanceCount = Dialog_Quiz.START_INDEX;
            BackgroundThreads.postToMain(() -> {
                dialog_Quiz.hideCounters();
                textView.setText(IxravanApp.getStringRes(2131886743));
                contentLayout.setVisibility(8);
                errorLayout.setVisibility(0);
            });
        }
    }

    public SystemIdInfo getSystemIdInfo(WorkGenerationalId workGenerationalId) {
        // Binds the work spec id to the first placeholder and the generation to the second, and
        // reads only the first matching row. It returns null when no row matches. Missing columns
        // make getColumnIndexOrThrow throw. The finally block closes the cursor and releases the
        // pooled statement even then.
        Intrinsics.checkNotNullParameter(workGenerationalId, "id");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2);
        String workSpecId = workGenerationalId.workSpecId;
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        statement.bindLong(2, workGenerationalId.generation);
        RoomDatabase database = (RoomDatabase) this.uri;
        database.assertNotMainThread();
        SystemIdInfo systemIdInfo = null;
        Cursor cursor = database.query(statement, null);
        try {
            int workSpecIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
            int generationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "generation");
            int systemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
            if (cursor.moveToFirst()) {
                String id = !cursor.isNull(workSpecIdColumn) ? cursor.getString(workSpecIdColumn) : null;
                int generation = cursor.getInt(generationColumn);
                int systemId = cursor.getInt(systemIdColumn);
                systemIdInfo = new SystemIdInfo(id, generation, systemId);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return systemIdInfo;
    }

    public void insertSystemIdInfo(SystemIdInfo systemIdInfo) {
        // setTransactionSuccessful is reached only if the insert does not throw. So endTransaction
        // commits a successful insert and rolls back a failed one. verb must hold the PropertyDao.
        RoomDatabase database = (RoomDatabase) this.uri;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((PropertyDao) this.verb).insert(systemIdInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
