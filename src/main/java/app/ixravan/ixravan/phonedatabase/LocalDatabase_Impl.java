/*
 * Room's concrete implementation of the phone database. TABLES describes its three tables once and
 * drives creating, dropping and validating them at schema version 1. clearAllTables() and the
 * invalidation tracker name the same three tables. Room calls createOpenHelper() and
 * createInvalidationTracker() while building the database. Each accessor then builds its
 * data-access object on first use under a lock on this instance and returns the cached object
 * afterwards.
 */
package app.ixravan.ixravan.phonedatabase;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ixravan.data.ReceiverHelper;
import app.ixravan.data.ResultsHolder;
import app.ixravan.data.TaggedDispatcher;

import app.ixravan.ixravan.storage.database.RoomSchema;

public final class LocalDatabase_Impl extends LocalDatabase {
    /**
     * Backgrounds downloaded by code, the game settings and the best results per game, level and
     * filter.
     */
    public static final RoomSchema[] TABLES = {
        new RoomSchema("backgrounds", "backgroundCode|TEXT|1", "base64Code|TEXT|0"),
        new RoomSchema("gamesettings", "settingKey|TEXT|1", "settingValue|TEXT|0"),
        new RoomSchema("results", "gameCode|TEXT|1", "gameLevel|TEXT|2", "gameFilter|TEXT|3", "bestAttempt|INTEGER|0", "bestHour|INTEGER|0", "bestMinute|INTEGER|0", "bestSecond|INTEGER|0", "totalScore|INTEGER|0"),
    };

    /**
     * Each field is null until its accessor first runs. They are volatile so the unlocked read
     * there sees a fully built object.
     */
    public volatile TaggedDispatcher _taggedDispatcher;

    public volatile ResultsHolder _resultsHolder;

    // Empties every table in one transaction, then checkpoints the log and vacuums outside a transaction.
    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed on the builder.
        assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Each table named in createInvalidationTracker() needs a DELETE here, or clearing leaves its rows.
            database.execSQL("DELETE FROM `backgrounds`");
            database.execSQL("DELETE FROM `gamesettings`");
            database.execSQL("DELETE FROM `results`");
            // If any DELETE fails, this mark is skipped and endTransaction() rolls back all three
            // tables together.
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Only the checkpoint's effect is wanted, so the cursor is closed unread.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside an open transaction in SQLite, hence the inTransaction() guard.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Must list the same three tables that clearAllTables() clears.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "backgrounds","gamesettings","results");
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration _databaseConfig) {
        // This is version 1. Any other stored version goes through the destructive fallback set in
        // LocalDatabase: dropAllTables() first, then createAllTables().
        final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(_databaseConfig, new androidx.room.RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                RoomSchema.createAll(db, TABLES);
            }

            @Override
            protected void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                RoomSchema.dropAll(db, TABLES);
            }

            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                if (LocalDatabase_Impl.this.mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback roomCallback : LocalDatabase_Impl.this.mCallbacks) {
                        roomCallback.onCreate(db);
                    }
                }
            }

            @Override
            protected void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The database is stored and tracked before the builder callbacks run, so those
                // callbacks can query a ready database.
                LocalDatabase_Impl.this.mDatabase = db;
                LocalDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (LocalDatabase_Impl.this.mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback roomCallback : LocalDatabase_Impl.this.mCallbacks) {
                        roomCallback.onOpen(db);
                    }
                }
            }

            @Override
            protected void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // An invalid result makes RoomOpenHelper throw instead of using a file whose
                // tables differ from TABLES.
                return RoomSchema.validate(db, TABLES);
            }
        }, "0b915fdc4ae0dd45157c56b10e245923", "2773109963042364116e9834090d9923");
        Context context = _databaseConfig.context;
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name(_databaseConfig.name).callback(_openCallback).build();
        return _databaseConfig.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * Returns a fresh empty list on each call and ignores the argument.
     */
    public final List h(LinkedHashMap autoMigrationSpecsMap) {
        return new ArrayList<>();
    }

    public final Set j() {
        return new HashSet<>();
    }

    public final Map k() {
        // ReceiverHelper is listed alongside the two accessor classes even though no accessor here
        // returns it. Each class maps to an empty list, and the map is rebuilt on every call.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TaggedDispatcher.class, Collections.emptyList());
        _typeConvertersMap.put(ReceiverHelper.class, Collections.emptyList());
        _typeConvertersMap.put(ResultsHolder.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final TaggedDispatcher backgroundDao() {
        // The unlocked read serves calls after the first. The recheck under the lock keeps racing
        // threads from building two objects.
        if (_taggedDispatcher != null) {
            return _taggedDispatcher;
        } else {
            synchronized (this) {
                if(_taggedDispatcher == null) {
                    _taggedDispatcher = new TaggedDispatcher(this);
                }
                return _taggedDispatcher;
            }
        }
    }

    @Override
    public final ResultsHolder gameSettingsDao() {
        // Built once under the lock on this instance and returned from _resultsHolder after that.
        if (_resultsHolder != null) {
            return _resultsHolder;
        } else {
            synchronized (this) {
                if(_resultsHolder == null) {
                    _resultsHolder = new ResultsHolder(this);
                }
                return _resultsHolder;
            }
        }
    }
}
