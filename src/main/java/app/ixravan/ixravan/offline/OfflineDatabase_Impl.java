/*
 * Room's concrete implementation of the offline database. TABLES describes the six tables once,
 * and that array is used to create, drop and validate the schema at version 1. Room calls
 * createOpenHelper() and createInvalidationTracker() while building the database. After that, each
 * accessor builds its data-access object on first use under a lock on this instance and returns
 * the cached object on later calls. clearAllTables() and the invalidation tracker name the same
 * six tables.
 */
package app.ixravan.ixravan.offline;

import app.ixravan.work.PropertyDao;
import app.ixravan.work.QueryDao;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ixravan.offline.FilterStore;
import offlinedao.GameStage;
import app.ixravan.offline.OfflineDataHelper;
import app.ixravan.offline.OfflineGameHelper;
import app.ixravan.offline.ResultHandler;
import app.ixravan.offline.TaskBuilderHolder;

import app.ixravan.ixravan.storage.database.RoomSchema;

public final class OfflineDatabase_Impl extends OfflineDatabase {
    /**
     * The tables of the downloaded offline games. offlinegame.gameStatus is the game's colour
     * band (4 - gameOrder / 100: below 2 green or blue, else orange or red).
     */
    public static final RoomSchema[] TABLES = {
        new RoomSchema("offlinegame", "gameLabel|TEXT|1", "gameStatus|INTEGER|0", "gameLanguages|INTEGER|0", "gameColor|INTEGER|0", "gameImages|INTEGER|0", "gameStartLevel|INTEGER|0", "gameEndLevel|INTEGER|0", "filter1|TEXT|0", "filter2|TEXT|0", "filter3|TEXT|0"),
        new RoomSchema("offlinetext", "gameLabel|TEXT|1", "textType|TEXT|2", "languageCode|TEXT|3", "textString|TEXT|0"),
        new RoomSchema("offlinefilter", "filterLabel|TEXT|1", "languageCode|TEXT|2", "filterText|TEXT|0", "filterValue|INTEGER|0"),
        new RoomSchema("offlinegamelang", "gameLabel|TEXT|1", "gameLangCode|TEXT|2", "language|TEXT|3", "gameLangOrder|INTEGER|0", "gameLangText|TEXT|0"),
        new RoomSchema("offlinecontent", "gameLabel|TEXT|1", "itemId|INTEGER|2", "language|TEXT|3", "name|TEXT|0", "filter1Value|INTEGER|0", "filter2Value|INTEGER|0", "sourceContent|TEXT|0", "targetContent|TEXT|0", "description|TEXT|0"),
        new RoomSchema("offlinebackside", "gameLabel|TEXT|1", "filterLabel|TEXT|2", "filterValue|TEXT|3", "sourceBackside|TEXT|0", "targetBackside|TEXT|0"),
    };

    /**
     * The cached data-access objects start as null and are each written at most once, under the
     * lock on this instance. They are volatile so the unlocked read in each accessor sees a fully
     * set object.
     */
    public volatile GameStage _gameStage;

    public volatile OfflineDataHelper _offlineDataHelper;

    public volatile FilterStore _filterStore;

    public volatile TaskBuilderHolder _taskBuilderHolder;

    public volatile OfflineGameHelper _offlineGameHelper;

    public volatile ResultHandler _resultHandler;

    // Empties every table in one transaction, then checkpoints the log and vacuums outside a transaction.
    @Override
    public final void clearAllTables() {
        // Room throws here when this is called on the main thread, unless main-thread queries were
        // allowed on the builder.
        assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            // RoomDatabase.beginTransaction() is used rather than the database's own, so Room's
            // invalidation tracker is synced before the deletes run.
            beginTransaction();
            // Every table listed in createInvalidationTracker() needs its DELETE here, or clearing leaves its rows behind.
            database.execSQL("DELETE FROM `offlinegame`");
            database.execSQL("DELETE FROM `offlinetext`");
            database.execSQL("DELETE FROM `offlinefilter`");
            database.execSQL("DELETE FROM `offlinegamelang`");
            database.execSQL("DELETE FROM `offlinecontent`");
            database.execSQL("DELETE FROM `offlinebackside`");
            // Without this mark, endTransaction() rolls back every DELETE and all six tables keep
            // their rows.
            setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally means a failing DELETE still closes it, and the
            // unmarked transaction then rolls back.
            endTransaction();
            // Only the checkpoint's effect is wanted, which is moving logged pages into the main
            // database file, so the cursor is closed unread.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction, so it is only issued when inTransaction()
            // returns false.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the tables cleared in clearAllTables(); both maps are passed in empty.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "offlinegame","offlinetext","offlinefilter","offlinegamelang","offlinecontent","offlinebackside");
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration _databaseConfig) {
        // This is schema version 1. With the destructive fallback set in OfflineDatabase, a file
        // at any other version is emptied through dropAllTables() and rebuilt through
        // createAllTables().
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
                // mCallbacks holds the callbacks added on the builder and may be null, hence the
                // check before the loop.
                if (OfflineDatabase_Impl.this.mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback roomCallback : OfflineDatabase_Impl.this.mCallbacks) {
                        roomCallback.onCreate(db);
                    }
                }
            }

            @Override
            protected void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before the builder callbacks run,
                // so a callback that queries goes through a ready database.
                OfflineDatabase_Impl.this.mDatabase = db;
                OfflineDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (OfflineDatabase_Impl.this.mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback roomCallback : OfflineDatabase_Impl.this.mCallbacks) {
                        roomCallback.onOpen(db);
                    }
                }
            }

            @Override
            protected void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // This runs once before the migration steps of an upgrade and removes Room's
                // full-text-search sync triggers.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // An invalid result makes RoomOpenHelper throw, so a file whose tables differ from
                // TABLES is not opened for use.
                return RoomSchema.validate(db, TABLES);
            }
        }, "6a0d0089c3709efa76e2d6d591d3b79a", "66d4589edd7d3fc3e4345772db8114cc");
        Context context = _databaseConfig.context;
        // The helper takes the file name from the builder configuration, which is the name given
        // in OfflineDatabase, and the callback above. The configured factory then creates it.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name(_databaseConfig.name).callback(_openCallback).build();
        return _databaseConfig.sqliteOpenHelperFactory.create(configuration);
    }

    public final List h(LinkedHashMap autoMigrationSpecsMap) {
        // Returns a fresh empty list on every call and ignores its argument.
        return new ArrayList<>();
    }

    public final Set j() {
        // Returns a fresh empty set on every call.
        return new HashSet<>();
    }

    public final Map k() {
        // Maps each of the six data-access classes to an empty list. The map is rebuilt on every
        // call.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(GameStage.class, Collections.emptyList());
        _typeConvertersMap.put(OfflineDataHelper.class, Collections.emptyList());
        _typeConvertersMap.put(FilterStore.class, Collections.emptyList());
        _typeConvertersMap.put(TaskBuilderHolder.class, Collections.emptyList());
        _typeConvertersMap.put(OfflineGameHelper.class, Collections.emptyList());
        _typeConvertersMap.put(ResultHandler.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final GameStage gameDao() {
        // The unlocked read serves every call after the first. The second check under the lock
        // stops two racing threads from building two objects.
        if (_gameStage != null) {
            return _gameStage;
        } else {
            synchronized (this) {
                if(_gameStage == null) {
                    _gameStage = new GameStage(this);
                }
                return _gameStage;
            }
        }
    }

    @Override
    public final OfflineDataHelper textDao() {
        if (_offlineDataHelper != null) {
            return _offlineDataHelper;
        } else {
            synchronized (this) {
                if(_offlineDataHelper == null) {
                    // All three fields are assigned before the object is stored in the volatile
                    // field, so a reader on the unlocked path never sees it half filled.
                    OfflineDataHelper dao = new OfflineDataHelper();
                    dao.handle = this;
                    dao.data = new PropertyDao(this, 12);
                    dao.source = new QueryDao(this, 24);
                    _offlineDataHelper = dao;
                }
                return _offlineDataHelper;
            }
        }
    }

    @Override
    public final FilterStore filterDao() {
        if (_filterStore != null) {
            return _filterStore;
        } else {
            synchronized (this) {
                if(_filterStore == null) {
                    _filterStore = new FilterStore(this);
                }
                return _filterStore;
            }
        }
    }

    @Override
    public final TaskBuilderHolder gameLangDao() {
        if (_taskBuilderHolder != null) {
            return _taskBuilderHolder;
        } else {
            synchronized (this) {
                if(_taskBuilderHolder == null) {
                    _taskBuilderHolder = new TaskBuilderHolder(this);
                }
                return _taskBuilderHolder;
            }
        }
    }

    @Override
    public final OfflineGameHelper contentDao() {
        if (_offlineGameHelper != null) {
            return _offlineGameHelper;
        } else {
            synchronized (this) {
                if(_offlineGameHelper == null) {
                    _offlineGameHelper = new OfflineGameHelper(this);
                }
                return _offlineGameHelper;
            }
        }
    }

    @Override
    public final ResultHandler backsideDao() {
        // Follows the same pattern as the other accessors: the object is built once under the lock
        // on this instance and then returned from _resultHandler.
        if (_resultHandler != null) {
            return _resultHandler;
        } else {
            synchronized (this) {
                if(_resultHandler == null) {
                    _resultHandler = new ResultHandler(this);
                }
                return _resultHandler;
            }
        }
    }
}
