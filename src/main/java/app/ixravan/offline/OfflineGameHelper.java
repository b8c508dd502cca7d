/*
 * Collects unrelated helpers in one class: Room reads and writes on the offlinecontent table,
 * attribute lookups on a TypedArray, an acquire and release pair for pooled objects, two dialog
 * callbacks and a network task that fetches a challenged game. Which helpers work depends on what
 * the three Object fields hold, so a caller builds the instance with the constructor, or obtain,
 * that matches the methods it will call. Each database method takes the RoomDatabase from primary
 * and asserts it is off the main thread. Each query method closes its cursor and releases its
 * query in finally. The attribute methods read the TypedArray in secondary with the Context in
 * primary, and recycleAttributes has to come after all of them. runTask posts most of its outcomes
 * to the main thread, but it calls Page_Multi.storeChallenge directly when the response reports no
 * attempts.
 */
package app.ixravan.offline;

import analytics.Analytics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.ixravan.offline.OfflineDatabase;

import challenge.ChallengeLoad;

import app.version.ComponentHandler;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import dialog.DialogArgs;
import dialog.DialogHandler;
import dialog.DialogHost;
import dialog.ErrorFactory;

import app.ixravan.data.TaggedDispatcher;

import java.io.IOException;
import java.util.ArrayList;

import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;
import recycle.PooledObject;


import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import io.grpc.Status;

import graph.MeRequestCallback;


import androidx.room.util.CursorUtil;

import androidx.core.content.res.ResourcesCompat;
import text.ResourceManager;

import app.ixravan.work.QueryDao;
import app.ixravan.work.PropertyDao;

/**
 * Each constructor fills primary, secondary and tertiary with different types, and each method
 * casts them back to the types one constructor stored. A method only works on an instance built by
 * its matching constructor; otherwise the cast throws ClassCastException. The OfflineDatabase
 * constructor, for example, puts the database in primary, a PropertyDao in secondary and an
 * QueryDao (kind 21) in tertiary, which insertItem and deleteItemsByLabel read back.
 */
public final class OfflineGameHelper implements Pools.Pool, BackgroundTask, MeRequestCallback {
    /**
     * Holds the database, a Context, a Status, a Bundle, a factory or a challenge id, depending on
     * the constructor. Every database method casts it to RoomDatabase.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * The only non-final field, because loadFont fills it with a TypedValue on first use when the
     * (Context, TypedArray) constructor left it null, and then reuses that value.
     */
    public Object tertiary;

    /**
     * Stores the values in the order given. This fits the pool role, for example: acquire and
     * release expect a Factory in primary, a Resetter in secondary and a Pool in tertiary.
     */
    public OfflineGameHelper(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    // The boolean only selects this overload; the values are stored in a different order.
    public OfflineGameHelper(boolean flag, Object primary, Object secondary, Object tertiary) {
        // Example: new OfflineGameHelper(true, a, b, c) leaves primary = b, secondary = c and
        // tertiary = a.
        this.tertiary = primary;
        this.primary = secondary;
        this.secondary = tertiary;
    }

    /**
     * Builds both DAOs from the same database, so inserts, queries and the shared statement all
     * reach one RoomDatabase. The values 9 and 21 are passed to the DAO constructors as they
     * stand.
     */
    public OfflineGameHelper(OfflineDatabase offlineDatabase) {
        this.primary = offlineDatabase;
        this.secondary = new PropertyDao(offlineDatabase, 9);
        this.tertiary = new QueryDao(offlineDatabase, 21);
    }

    public OfflineGameHelper(Status status, Object primary) {
        // A null status throws NullPointerException with the message "status" before any field is
        // set.
        com.google.common.base.Preconditions.checkNotNull(status, "status");
        this.primary = status;
        this.secondary = primary;
        // tertiary is not final, so it is set to null here on purpose rather than left implicit.
        this.tertiary = null;
    }

    /**
     * tertiary keeps its default null here, and loadFont relies on that to create its TypedValue
     * lazily.
     */
    public OfflineGameHelper(Context context, TypedArray secondary) {
        this.primary = context;
        this.secondary = secondary;
    }

    /**
     * Wraps Context.obtainStyledAttributes so the attribute getters below can read the result. The
     * caller owns the TypedArray and should call recycleAttributes once all reads are done.
     */
    public static OfflineGameHelper obtain(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        return new OfflineGameHelper(context, context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes));
    }

    @Override
    public boolean release(Object obj) {
        // The released flag is set before the object reaches the resetter and the pool, and acquire
        // clears it again. reset runs even when the pool refuses the object; the return value
        // is the pool's answer.
        if (obj instanceof PooledObject) {
            ((PooledObject) obj).getVerifier().released = true;
        }
        ((FactoryPools.Resetter) this.secondary).reset(obj);
        return ((Pools.Pool) this.tertiary).release(obj);
    }

    @Override
    public Object acquire() {
        // The pool in tertiary is asked first, and null means it holds no spare instance.
        Object instance = ((Pools.Pool) this.tertiary).acquire();
        if (instance == null) {
            // Only then is the Factory in primary used, so acquire returns either a reused
            // instance or a new one.
            FactoryPools.Factory factory = (FactoryPools.Factory) this.primary;
            Object created = factory.create();
            // Level 2 is Log.VERBOSE, so the creation message appears only when verbose logging is
            // enabled for the "FactoryPools" tag.
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + created.getClass());
            }
            instance = created;
        }
        // Clearing the flag pairs with release setting it, so an object handed out again reads as
        // not released.
        if (instance instanceof PooledObject) {
            ((PooledObject) instance).getVerifier().released = false;
        }
        return instance;
    }

    @Override
    public void onFacebookError(com.facebook.h error) {
        // Reports the error through the DialogHandler in tertiary. It finishes the handler's host
        // with an error built from the host's pending request and the error's message, and reads
        // no other field.
        DialogHandler handler = (DialogHandler) this.tertiary;
        DialogHost dialogHost = handler.host;
        dialogHost.finish(ErrorFactory.create(dialogHost.pendingRequest, "Caught exception", error.getMessage(), null));
    }

    /**
     * The distinct values of the game's first (index 1) or second filter among its downloaded
     * items, in ascending order.
     */
    public ArrayList<Integer> queryFilterValues(String gameLabel, int index) {
        // Example: an index of 0 or 1 selects filter1Value, and an index of 2 or more selects
        // filter2Value. The IS NOT NULL clause keeps SQL NULLs out of the list, so every entry
        // comes from a real stored value.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(index <= 1
                ? "select distinct filter1Value from offlinecontent where gameLabel = ? AND filter1Value IS NOT NULL order by filter1Value"
                : "select distinct filter2Value from offlinecontent where gameLabel = ? AND filter2Value IS NOT NULL order by filter2Value", 1);
        // A null label binds SQL NULL. Because "= NULL" never matches in SQL, the result is an
        // empty list.
        if (gameLabel == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameLabel);
        }
        RoomDatabase roomDatabase = (RoomDatabase) this.primary;
        // Room throws IllegalStateException here when called on the main thread, unless the
        // database was built to allow main-thread queries.
        roomDatabase.assertNotMainThread();
        Cursor cursor = roomDatabase.query(statement, null);
        try {
            // Presizing from the row count avoids regrowing the list while it fills.
            ArrayList<Integer> values = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                values.add(Integer.valueOf(cursor.getInt(0)));
            }
            return values;
        } finally {
            // The cursor is closed and the query released even when reading throws. release
            // returns the RoomSQLiteQuery to Room's shared pool, so the statement must not be
            // touched afterwards.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Writes the row through the PropertyDao in secondary, inside a transaction on the database in
     * primary.
     */
    public void insertItem(DownloadRow downloadRow) {
        RoomDatabase roomDatabase = (RoomDatabase) this.primary;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            ((PropertyDao) this.secondary).insert(downloadRow);
            // If insert throws, this line is skipped and endTransaction rolls the transaction
            // back, so no partial write is kept.
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public void onMeResponse(JSONObject userInfo) {
        // Expects the Bundle in primary, the DialogArgs in secondary and the DialogHandler in
        // tertiary.
        DialogHandler handler = (DialogHandler) this.tertiary;
        Bundle bundle = (Bundle) this.primary;
        try {
            // getString throws JSONException when userInfo has no "id". In that case onResult is
            // skipped, so onResult only ever receives a bundle that already holds the user id.
            bundle.putString("com.facebook.platform.extra.USER_ID", userInfo.getString("id"));
            handler.onResult((DialogArgs) this.secondary, bundle);
        } catch (JSONException e) {
            DialogHost dialogHost = handler.host;
            // Takes the same error path as onFacebookError, carrying the parse error's message.
            dialogHost.finish(ErrorFactory.create(dialogHost.pendingRequest, "Caught exception", e.getMessage(), null));
        }
    }

    /**
     * Fetches the challenged game for the id in primary. It then either hands the game to the main
     * thread as a ChallengeLoad or stores it through Page_Multi.
     */
    @Override
    public void runTask() {
        // Expects the challenge id String in primary, an optional game language String in
        // secondary and the Page_Multi in tertiary.
        String challengeId = (String) this.primary;
        Log.d("*#*#*DEEP", "Retrieving the challenge game");
        try {
            JSONObject request = new JSONObject();
            request.put("userId", IxravanApp.getAppUserId());
            request.put("appLang", IxravanApp.getStringRes(R.string.user_language));
            request.put("challengeId", challengeId);
            // gameLang is added only when it is non-null, so a missing language leaves the key out
            // of the request instead of sending JSON null.
            String gameLang = (String) this.secondary;
            if (gameLang != null) {
                request.put("gameLang", gameLang);
            }
            // A transport failure lands in the IOException branch. A malformed response or a
            // missing key lands in the JSONException branch.
            JSONObject jsonWithError = ApiClient.getJson("/free/multi/challengedgame", request);
            jsonWithError.getBoolean("success");
            // Each getter below throws JSONException when its key is absent or has the wrong type.
            // That routes to the JSONException branch before anything is posted or stored.
            JSONObject result = jsonWithError.getJSONObject("result");
            String gameLabel = result.getString("gameLabel");
            int gameLevel = result.getInt("gameLevel");
            String gameColor = result.getString("gameColor");
            int attempts = result.getInt("myAttempts");
            Integer attemptCount = Integer.valueOf(attempts);
            Integer timecode = result.getInt("myTimecode");
            // Runs for every fully parsed result, before the branch on attempts.
            IxravanApp.getRemainingHints(gameLevel, gameLabel, gameColor);
            // Example: myAttempts = 2 posts a ChallengeLoad to the main thread and returns.
            // myAttempts = 0, or any negative value, falls through to storeChallenge on the
            // current thread.
            if (attempts > 0) {
                ChallengeLoad challengeLoad = new ChallengeLoad();
                // The ChallengeLoad carries this helper, the boxed attempt count, the timecode and
                // the full result object to the main thread.
                challengeLoad.source = this;
                challengeLoad.attempts = attemptCount;
                challengeLoad.timecode = timecode;
                challengeLoad.result = result;
                BackgroundThreads.postToMain(challengeLoad);
                return;
            }
            // primary is read again as the challenge id and passed along with the parsed result.
            Page_Multi.storeChallenge((Page_Multi) this.tertiary, result, (String) this.primary);
        } catch (JSONException e) {
            Log.d("*#*#*DEEP", "JSON exception when retrieving challenge game" + e.getMessage());
            Analytics.logEvent(6, "Play Challenge", "Fails - JSONException " + e.getMessage());
            BackgroundThreads.postToMain(new ComponentHandler(this, 25));
        } catch (IOException e) {
            Log.d("*#*#*DEEP", "IO exception when retrieving challenge game" + e.getMessage());
            Analytics.logEvent(6, "Play Challenge", "Fails - IOException " + e.getMessage());
            BackgroundThreads.postToMain(new TaggedDispatcher(this, 29));
        }
    }

    public ColorStateList getColorStateList(int i) {
        int resourceId;
        TypedArray typedArray = (TypedArray) this.secondary;
        // A non-zero resource id is resolved through AppCompatResources with the stored Context. If
        // the attribute is absent, its id is 0, or that lookup returns null, the TypedArray's own
        // value is used instead.
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList((Context) this.primary, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        // Also reached for inline values such as a literal color, whose resource id reads as the
        // default 0.
        return typedArray.getColorStateList(i);
    }

    /**
     * Unlike getColorStateList, a non-zero resource id returns the AppCompatResources result
     * directly, even when that is null. Only an absent attribute or an id of 0 falls back to
     * TypedArray.getDrawable.
     */
    public Drawable getDrawable(int i) {
        int resourceId;
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            return androidx.appcompat.content.res.AppCompatResources.getDrawable((Context) this.primary, resourceId);
        }
        return typedArray.getDrawable(i);
    }

    public Drawable getCachedDrawable(int i) {
        int resourceId;
        Drawable drawable;
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            // Looks the drawable up through the shared ResourceManager instead. Holding its
            // monitor makes concurrent lookups on that instance run one at a time, and the third
            // argument true is passed as it stands.
            ResourceManager resourceManager = ResourceManager.get();
            Context context = (Context) this.primary;
            synchronized (resourceManager) {
                drawable = resourceManager.resourceLookup.getDrawable(context, resourceId, true);
            }
            return drawable;
        }
        // Unlike getDrawable, there is no TypedArray fallback: an absent attribute or a
        // non-reference value returns null.
        return null;
    }

    /**
     * Returns up to limit random rows that match all three keys, each copied into a new
     * DownloadRow. Any null argument binds SQL NULL, which never compares equal, so the list then
     * comes back empty.
     */
    public ArrayList queryItemsByLabelLanguageFilter(String gameLabel, String language, Integer filter1Value, int limit) {
        // RANDOM() reorders the rows on each call, so two calls with the same arguments can return
        // different rows. In SQLite a negative LIMIT removes the bound.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from offlinecontent where gameLabel = ? AND language = ? AND filter1Value = ? order by RANDOM() LIMIT ?", 4);
        if (gameLabel == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameLabel);
        }
        if (language == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, language);
        }
        if (filter1Value == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, filter1Value.intValue());
        }
        statement.bindLong(4, limit);
        RoomDatabase roomDatabase = (RoomDatabase) this.primary;
        roomDatabase.assertNotMainThread();
        Cursor cursor = roomDatabase.query(statement, null);
        try {
            // Column indexes are looked up once by name, so the loop does not depend on the column
            // order that "select *" produces.
            int gameLabelIndex = CursorUtil.getColumnIndex(cursor, "gameLabel");
            int itemIdIndex = CursorUtil.getColumnIndex(cursor, "itemId");
            int languageIndex = CursorUtil.getColumnIndex(cursor, "language");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int filter1Index = CursorUtil.getColumnIndex(cursor, "filter1Value");
            int filter2Index = CursorUtil.getColumnIndex(cursor, "filter2Value");
            int sourceIndex = CursorUtil.getColumnIndex(cursor, "sourceContent");
            int targetIndex = CursorUtil.getColumnIndex(cursor, "targetContent");
            int descriptionIndex = CursorUtil.getColumnIndex(cursor, "description");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadRow downloadRow = new DownloadRow();
                // Each column is read with a null check, so a SQL NULL becomes null in the row
                // rather than whatever getInt or getString would return. This matters most for the
                // Integer fields itemId, filter1Value and filter2Value.
                if (cursor.isNull(gameLabelIndex)) {
                    downloadRow.gameLabel = null;
                } else {
                    downloadRow.gameLabel = cursor.getString(gameLabelIndex);
                }
                if (cursor.isNull(itemIdIndex)) {
                    downloadRow.itemId = null;
                } else {
                    downloadRow.itemId = Integer.valueOf(cursor.getInt(itemIdIndex));
                }
                if (cursor.isNull(languageIndex)) {
                    downloadRow.language = null;
                } else {
                    downloadRow.language = cursor.getString(languageIndex);
                }
                if (cursor.isNull(nameIndex)) {
                    downloadRow.name = null;
                } else {
                    downloadRow.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(filter1Index)) {
                    downloadRow.filter1Value = null;
                } else {
                    downloadRow.filter1Value = Integer.valueOf(cursor.getInt(filter1Index));
                }
                if (cursor.isNull(filter2Index)) {
                    downloadRow.filter2Value = null;
                } else {
                    downloadRow.filter2Value = Integer.valueOf(cursor.getInt(filter2Index));
                }
                if (cursor.isNull(sourceIndex)) {
                    downloadRow.sourceContent = null;
                } else {
                    downloadRow.sourceContent = cursor.getString(sourceIndex);
                }
                if (cursor.isNull(targetIndex)) {
                    downloadRow.targetContent = null;
                } else {
                    downloadRow.targetContent = cursor.getString(targetIndex);
                }
                if (cursor.isNull(descriptionIndex)) {
                    downloadRow.description = null;
                } else {
                    downloadRow.description = cursor.getString(descriptionIndex);
                }
                // Rows are added in cursor order, which is the random order chosen by the query.
                arrayList.add(downloadRow);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Works like queryItemsByLabelLanguageFilter, but a row also matches when its language is the
     * fixed code "xx". filter1Value must be non-null, because intValue() on null throws
     * NullPointerException before the query runs.
     */
    public ArrayList queryItemsWithFallbackLanguage(String gameLabel, String language, Integer filter1Value, int limit) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from offlinecontent where gameLabel = ? AND (language = ? OR language = ?) AND filter1Value = ? order by RANDOM() LIMIT ?", 5);
        if (gameLabel == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameLabel);
        }
        // The fixed code is bound to the first language slot and the caller's language to the
        // second. OR makes their order irrelevant, and a null language still matches the
        // fixed-code rows.
        statement.bindString(2, "xx");
        if (language == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, language);
        }
        statement.bindLong(4, filter1Value.intValue());
        statement.bindLong(5, limit);
        RoomDatabase roomDatabase = (RoomDatabase) this.primary;
        roomDatabase.assertNotMainThread();
        Cursor cursor = roomDatabase.query(statement, null);
        try {
            // The same DownloadRow mapping appears in all five row-returning queries, so a change
            // to the table's columns has to be repeated in each of them.
            int gameLabelIndex = CursorUtil.getColumnIndex(cursor, "gameLabel");
            int itemIdIndex = CursorUtil.getColumnIndex(cursor, "itemId");
            int languageIndex = CursorUtil.getColumnIndex(cursor, "language");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int filter1Index = CursorUtil.getColumnIndex(cursor, "filter1Value");
            int filter2Index = CursorUtil.getColumnIndex(cursor, "filter2Value");
            int sourceIndex = CursorUtil.getColumnIndex(cursor, "sourceContent");
            int targetIndex = CursorUtil.getColumnIndex(cursor, "targetContent");
            int descriptionIndex = CursorUtil.getColumnIndex(cursor, "description");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadRow downloadRow = new DownloadRow();
                if (cursor.isNull(gameLabelIndex)) {
                    downloadRow.gameLabel = null;
                } else {
                    downloadRow.gameLabel = cursor.getString(gameLabelIndex);
                }
                if (cursor.isNull(itemIdIndex)) {
                    downloadRow.itemId = null;
                } else {
                    downloadRow.itemId = Integer.valueOf(cursor.getInt(itemIdIndex));
                }
                if (cursor.isNull(languageIndex)) {
                    downloadRow.language = null;
                } else {
                    downloadRow.language = cursor.getString(languageIndex);
                }
                if (cursor.isNull(nameIndex)) {
                    downloadRow.name = null;
                } else {
                    downloadRow.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(filter1Index)) {
                    downloadRow.filter1Value = null;
                } else {
                    downloadRow.filter1Value = Integer.valueOf(cursor.getInt(filter1Index));
                }
                if (cursor.isNull(filter2Index)) {
                    downloadRow.filter2Value = null;
                } else {
                    downloadRow.filter2Value = Integer.valueOf(cursor.getInt(filter2Index));
                }
                if (cursor.isNull(sourceIndex)) {
                    downloadRow.sourceContent = null;
                } else {
                    downloadRow.sourceContent = cursor.getString(sourceIndex);
                }
                if (cursor.isNull(targetIndex)) {
                    downloadRow.targetContent = null;
                } else {
                    downloadRow.targetContent = cursor.getString(targetIndex);
                }
                if (cursor.isNull(descriptionIndex)) {
                    downloadRow.description = null;
                } else {
                    downloadRow.description = cursor.getString(descriptionIndex);
                }
                arrayList.add(downloadRow);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns null when the attribute has no resource id, which covers an absent attribute or one
     * that is not a reference, or when the Context is restricted. Otherwise
     * ResourcesCompat.getFont resolves the font, with style and fontCallback passed through.
     */
    public Typeface loadFont(int index, int style, ResourcesCompat.FontCallback fontCallback) {
        Typeface typeface = null;
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }
        // The TypedValue is created once and kept in tertiary, so repeated loads on one instance
        // share a single scratch value. Concurrent calls on one instance would therefore write the
        // same TypedValue.
        if (((TypedValue) this.tertiary) == null) {
            this.tertiary = new TypedValue();
        }
        TypedValue typedValue = (TypedValue) this.tertiary;
        Context context = (Context) this.primary;
        if (!context.isRestricted()) {
            typeface = ResourcesCompat.getFont(context, resourceId, typedValue, style, fontCallback);
        }
        return typeface;
    }

    /**
     * Works like queryItemsByLabelLanguageFilter without the language key. filter1Value must be
     * non-null, because intValue() is called on it while binding.
     */
    public ArrayList queryItemsByLabelAndFilter(String gameLabel, Integer filter1Value, int limit) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from offlinecontent where gameLabel = ? AND filter1Value = ? order by RANDOM() LIMIT ?", 3);
        if (gameLabel == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameLabel);
        }
        statement.bindLong(2, filter1Value.intValue());
        statement.bindLong(3, limit);
        RoomDatabase roomDatabase = (RoomDatabase) this.primary;
        roomDatabase.assertNotMainThread();
        Cursor cursor = roomDatabase.query(statement, null);
        try {
            // Uses the same column mapping as the other row queries, with all filtering done in
            // SQL.
            int gameLabelIndex = CursorUtil.getColumnIndex(cursor, "gameLabel");
            int itemIdIndex = CursorUtil.getColumnIndex(cursor, "itemId");
            int languageIndex = CursorUtil.getColumnIndex(cursor, "language");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int filter1Index = CursorUtil.getColumnIndex(cursor, "filter1Value");
            int filter2Index = CursorUtil.getColumnIndex(cursor, "filter2Value");
            int sourceIndex = CursorUtil.getColumnIndex(cursor, "sourceContent");
            int targetIndex = CursorUtil.getColumnIndex(cursor, "targetContent");
            int descriptionIndex = CursorUtil.getColumnIndex(cursor, "description");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadRow downloadRow = new DownloadRow();
                if (cursor.isNull(gameLabelIndex)) {
                    downloadRow.gameLabel = null;
                } else {
                    downloadRow.gameLabel = cursor.getString(gameLabelIndex);
                }
                if (cursor.isNull(itemIdIndex)) {
                    downloadRow.itemId = null;
                } else {
                    downloadRow.itemId = Integer.valueOf(cursor.getInt(itemIdIndex));
                }
                if (cursor.isNull(languageIndex)) {
                    downloadRow.language = null;
                } else {
                    downloadRow.language = cursor.getString(languageIndex);
                }
                if (cursor.isNull(nameIndex)) {
                    downloadRow.name = null;
                } else {
                    downloadRow.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(filter1Index)) {
                    downloadRow.filter1Value = null;
                } else {
                    downloadRow.filter1Value = Integer.valueOf(cursor.getInt(filter1Index));
                }
                if (cursor.isNull(filter2Index)) {
                    downloadRow.filter2Value = null;
                } else {
                    downloadRow.filter2Value = Integer.valueOf(cursor.getInt(filter2Index));
                }
                if (cursor.isNull(sourceIndex)) {
                    downloadRow.sourceContent = null;
                } else {
                    downloadRow.sourceContent = cursor.getString(sourceIndex);
                }
                if (cursor.isNull(targetIndex)) {
                    downloadRow.targetContent = null;
                } else {
                    downloadRow.targetContent = cursor.getString(targetIndex);
                }
                if (cursor.isNull(descriptionIndex)) {
                    downloadRow.description = null;
                } else {
                    downloadRow.description = cursor.getString(descriptionIndex);
                }
                arrayList.add(downloadRow);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Counts the rows with the given label and reads the value from the single column of the first
     * row.
     */
    public Integer countItemsByLabel(String gameLabel) {
        Integer count;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select count(*) from offlinecontent where gameLabel = ?", 1);
        if (gameLabel == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameLabel);
        }
        RoomDatabase roomDatabase = (RoomDatabase) this.primary;
        roomDatabase.assertNotMainThread();
        Cursor cursor = roomDatabase.query(statement, null);
        try {
            // count(*) always yields one non-null row, so the null result is reached only if the
            // cursor comes back empty. A null label binds SQL NULL, which matches nothing and
            // gives 0.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    count = Integer.valueOf(cursor.getInt(0));
                    return count;
                }
            }
            count = null;
            return count;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * limit comes first here and in queryItemsByLabelAndLanguage, whereas the filter queries take
     * it last.
     */
    public ArrayList queryItemsByLabel(int limit, String gameLabel) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from offlinecontent where gameLabel = ? order by RANDOM() limit ?", 2);
        if (gameLabel == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameLabel);
        }
        // Example: limit 10 with 3 matching rows returns all 3 in random order, and limit 0
        // returns an empty list.
        statement.bindLong(2, limit);
        RoomDatabase roomDatabase = (RoomDatabase) this.primary;
        roomDatabase.assertNotMainThread();
        Cursor cursor = roomDatabase.query(statement, null);
        try {
            int gameLabelIndex = CursorUtil.getColumnIndex(cursor, "gameLabel");
            int itemIdIndex = CursorUtil.getColumnIndex(cursor, "itemId");
            int languageIndex = CursorUtil.getColumnIndex(cursor, "language");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int filter1Index = CursorUtil.getColumnIndex(cursor, "filter1Value");
            int filter2Index = CursorUtil.getColumnIndex(cursor, "filter2Value");
            int sourceIndex = CursorUtil.getColumnIndex(cursor, "sourceContent");
            int targetIndex = CursorUtil.getColumnIndex(cursor, "targetContent");
            int descriptionIndex = CursorUtil.getColumnIndex(cursor, "description");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadRow downloadRow = new DownloadRow();
                if (cursor.isNull(gameLabelIndex)) {
                    downloadRow.gameLabel = null;
                } else {
                    downloadRow.gameLabel = cursor.getString(gameLabelIndex);
                }
                if (cursor.isNull(itemIdIndex)) {
                    downloadRow.itemId = null;
                } else {
                    downloadRow.itemId = Integer.valueOf(cursor.getInt(itemIdIndex));
                }
                if (cursor.isNull(languageIndex)) {
                    downloadRow.language = null;
                } else {
                    downloadRow.language = cursor.getString(languageIndex);
                }
                if (cursor.isNull(nameIndex)) {
                    downloadRow.name = null;
                } else {
                    downloadRow.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(filter1Index)) {
                    downloadRow.filter1Value = null;
                } else {
                    downloadRow.filter1Value = Integer.valueOf(cursor.getInt(filter1Index));
                }
                if (cursor.isNull(filter2Index)) {
                    downloadRow.filter2Value = null;
                } else {
                    downloadRow.filter2Value = Integer.valueOf(cursor.getInt(filter2Index));
                }
                if (cursor.isNull(sourceIndex)) {
                    downloadRow.sourceContent = null;
                } else {
                    downloadRow.sourceContent = cursor.getString(sourceIndex);
                }
                if (cursor.isNull(targetIndex)) {
                    downloadRow.targetContent = null;
                } else {
                    downloadRow.targetContent = cursor.getString(targetIndex);
                }
                if (cursor.isNull(descriptionIndex)) {
                    downloadRow.description = null;
                } else {
                    downloadRow.description = cursor.getString(descriptionIndex);
                }
                arrayList.add(downloadRow);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Matches both label and language. A null in either argument binds SQL NULL, so the list comes
     * back empty.
     */
    public ArrayList queryItemsByLabelAndLanguage(int limit, String gameLabel, String language) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from offlinecontent where gameLabel = ? AND language = ? order by RANDOM() limit ?", 3);
        if (gameLabel == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameLabel);
        }
        if (language == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, language);
        }
        statement.bindLong(3, limit);
        RoomDatabase roomDatabase = (RoomDatabase) this.primary;
        roomDatabase.assertNotMainThread();
        Cursor cursor = roomDatabase.query(statement, null);
        try {
            int gameLabelIndex = CursorUtil.getColumnIndex(cursor, "gameLabel");
            int itemIdIndex = CursorUtil.getColumnIndex(cursor, "itemId");
            int languageIndex = CursorUtil.getColumnIndex(cursor, "language");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int filter1Index = CursorUtil.getColumnIndex(cursor, "filter1Value");
            int filter2Index = CursorUtil.getColumnIndex(cursor, "filter2Value");
            int sourceIndex = CursorUtil.getColumnIndex(cursor, "sourceContent");
            int targetIndex = CursorUtil.getColumnIndex(cursor, "targetContent");
            int descriptionIndex = CursorUtil.getColumnIndex(cursor, "description");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadRow downloadRow = new DownloadRow();
                if (cursor.isNull(gameLabelIndex)) {
                    downloadRow.gameLabel = null;
                } else {
                    downloadRow.gameLabel = cursor.getString(gameLabelIndex);
                }
                if (cursor.isNull(itemIdIndex)) {
                    downloadRow.itemId = null;
                } else {
                    downloadRow.itemId = Integer.valueOf(cursor.getInt(itemIdIndex));
                }
                if (cursor.isNull(languageIndex)) {
                    downloadRow.language = null;
                } else {
                    downloadRow.language = cursor.getString(languageIndex);
                }
                if (cursor.isNull(nameIndex)) {
                    downloadRow.name = null;
                } else {
                    downloadRow.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(filter1Index)) {
                    downloadRow.filter1Value = null;
                } else {
                    downloadRow.filter1Value = Integer.valueOf(cursor.getInt(filter1Index));
                }
                if (cursor.isNull(filter2Index)) {
                    downloadRow.filter2Value = null;
                } else {
                    downloadRow.filter2Value = Integer.valueOf(cursor.getInt(filter2Index));
                }
                if (cursor.isNull(sourceIndex)) {
                    downloadRow.sourceContent = null;
                } else {
                    downloadRow.sourceContent = cursor.getString(sourceIndex);
                }
                if (cursor.isNull(targetIndex)) {
                    downloadRow.targetContent = null;
                } else {
                    downloadRow.targetContent = cursor.getString(targetIndex);
                }
                if (cursor.isNull(descriptionIndex)) {
                    downloadRow.description = null;
                } else {
                    downloadRow.description = cursor.getString(descriptionIndex);
                }
                arrayList.add(downloadRow);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Runs the QueryDao's shared statement with gameLabel bound to its first parameter, inside a
     * transaction on the database in primary.
     */
    public void deleteItemsByLabel(String gameLabel) {
        RoomDatabase roomDatabase = (RoomDatabase) this.primary;
        roomDatabase.assertNotMainThread();
        // The shared statement comes from the QueryDao (kind 21) in tertiary. It is bound before the
        // transaction begins.
        SharedSQLiteStatement sharedStatement = (QueryDao) this.tertiary;
        SupportSQLiteStatement boundStatement = sharedStatement.acquire();
        if (gameLabel == null) {
            boundStatement.bindNull(1);
        } else {
            boundStatement.bindString(1, gameLabel);
        }
        // The outer finally returns the statement to the QueryDao even when beginTransaction or
        // execute throws. The inner finally ends the transaction and rolls it back if execute
        // failed.
        try {
            roomDatabase.beginTransaction();
            try {
                boundStatement.execute();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Releasing lets the next acquire on the QueryDao reuse the same compiled statement.
            sharedStatement.release(boundStatement);
        }
    }

    /**
     * Recycles the TypedArray created by obtain. After this, getColorStateList, getDrawable,
     * getCachedDrawable and loadFont must not be called on this instance, and a second recycle
     * throws RuntimeException.
     */
    public void recycleAttributes() {
        ((TypedArray) this.secondary).recycle();
    }
}
