/*
 * Room's concrete implementation of the main database at schema version 7. TABLES describes its
 * nine tables once and drives creating, dropping and validating them. clearAllTables() and the
 * invalidation tracker name the same nine tables. When an older file is opened, RoomOpenHelper
 * runs the migrations registered in IxravanDatabase and then checks the result against TABLES.
 * Each accessor builds its data-access object on first use under a lock on this instance and
 * returns the cached object afterwards.
 */
package app.ixravan.ixravan.storage.database;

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


import app.ixravan.handlers.AdCallbackHandler;
import app.ixravan.handlers.CompositeHandler;
import app.ixravan.handlers.Coordinator;
import app.ixravan.handlers.Dispatcher;
import app.ixravan.handlers.GameLookupTask;
import app.ixravan.handlers.LanguageRepository;
import app.ixravan.handlers.MultiCallback;
import app.ixravan.handlers.ResultHandler;
import app.ixravan.handlers.TaggedHandler;

public final class IxravanDatabase_Impl extends IxravanDatabase {
    /**
     * The tables at schema version 7 (gametable with the box images of migrations 5-6 and 6-7).
     */
    public static final RoomSchema[] TABLES = {
        new RoomSchema("generalupdatetable", "service|TEXT|1", "key|TEXT|2", "value|TEXT|0"),
        new RoomSchema("gamelangupdatetable", "gameLabel|TEXT|1", "timestamp|TEXT|0"),
        new RoomSchema("gametable", "gameIndex|TEXT|1", "timestamp|TEXT|0", "gameOrder|INTEGER|0", "gameLabel|TEXT|2", "gameName|TEXT|0", "gameHints|TEXT|0", "gameImages|TEXT|0", "gameColor|TEXT|0", "gameStartLevel|TEXT|0", "gameEndLevel|TEXT|0", "gameLanguages|INTEGER|0", "filter1|TEXT|0", "filter1Name|TEXT|0", "filter2|TEXT|0", "filter2Name|TEXT|0", "filter3|TEXT|0", "filter3Name|TEXT|0", "gameExpires|TEXT|0", "gameBoxImage|TEXT|0", "gameBoxImageDark|TEXT|0"),
        new RoomSchema("gametimestable", "gameLabel|TEXT|1", "gameLevel|INTEGER|2", "gameEasy|INTEGER|0", "gameMid|INTEGER|0", "gameHard|INTEGER|0", "gameSingle|INTEGER|0"),
        new RoomSchema("currenttable", "gameLabel|TEXT|1", "propertyLabel|TEXT|2", "propertySelection|TEXT|0"),
        new RoomSchema("backsidetable", "gameLabel|TEXT|1", "languageCode|TEXT|2", "base64String|TEXT|0"),
        new RoomSchema("gamalangtable", "language|TEXT|1", "gameLabel|TEXT|2", "languageCode|TEXT|3", "languageName|TEXT|0", "timestamp|TEXT|0", "orderValue|INTEGER|0"),
        new RoomSchema("filterupdatetable", "filter|TEXT|1", "key|TEXT|2", "value|TEXT|0"),
        new RoomSchema("filtertable", "filterLabel|TEXT|1", "languageCode|TEXT|2", "filterText|TEXT|0"),
    };

    /**
     * The cached data-access objects stay null until the matching accessor first runs, and each is
     * written once under the lock on this instance. They are volatile for the unlocked read in
     * each accessor.
     */
    public volatile ResultHandler _resultHandler;

    public volatile MultiCallback _multiCallback;

    public volatile Coordinator _coordinator;

    public volatile TaggedHandler _taggedHandler;

    public volatile Dispatcher _dispatcher;

    public volatile GameLookupTask _gameLookupTask;

    public volatile LanguageRepository _languageRepository;

    public volatile CompositeHandler _compositeHandler;

    public volatile AdCallbackHandler _adCallbackHandler;

    // Empties every table in one transaction, then checkpoints the log and vacuums outside a transaction.
    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed on the builder.
        assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            // RoomDatabase.beginTransaction() syncs Room's invalidation tracker before opening the
            // transaction on the database.
            beginTransaction();
            // Each of the nine tables in createInvalidationTracker() has a DELETE here; a table added there needs one
            // here, or its rows survive clearing.
            database.execSQL("DELETE FROM `generalupdatetable`");
            database.execSQL("DELETE FROM `gamelangupdatetable`");
            database.execSQL("DELETE FROM `gametable`");
            database.execSQL("DELETE FROM `gametimestable`");
            database.execSQL("DELETE FROM `currenttable`");
            database.execSQL("DELETE FROM `backsidetable`");
            // The name is spelled gamalangtable; it must match createInvalidationTracker() character for character.
            database.execSQL("DELETE FROM `gamalangtable`");
            database.execSQL("DELETE FROM `filterupdatetable`");
            database.execSQL("DELETE FROM `filtertable`");
            // If any of the nine DELETEs throws, this mark is skipped and endTransaction()
            // restores every table.
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Only the checkpoint's side effect is wanted, so the cursor is closed without reading
            // it.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside an open transaction, so it runs only when inTransaction() is
            // false.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Table names must match those cleared in clearAllTables(); the shadow-table and view maps are both
        // passed empty.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "generalupdatetable","gamelangupdatetable","gametable","gametimestable","currenttable","backsidetable","gamalangtable","filterupdatetable","filtertable");
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration _databaseConfig) {
        // At version 7, a fresh install runs createAllTables() and onCreate(). A file at version 5
        // runs onPreMigrate(), then MIGRATION_5_6 and MIGRATION_6_7 in order, then
        // onValidateSchema().
        final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(_databaseConfig, new androidx.room.RoomOpenHelper.Delegate(7) {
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
                if (IxravanDatabase_Impl.this.mCallbacks != null) {
                    // mCallbacks may be null when no builder callbacks exist, hence the check.
                    for (androidx.room.RoomDatabase.Callback roomCallback : IxravanDatabase_Impl.this.mCallbacks) {
                        roomCallback.onCreate(db);
                    }
                }
            }

            @Override
            protected void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The database and tracker are set up before the builder callbacks run, so a
                // callback can already query through Room.
                IxravanDatabase_Impl.this.mDatabase = db;
                IxravanDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (IxravanDatabase_Impl.this.mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback roomCallback : IxravanDatabase_Impl.this.mCallbacks) {
                        roomCallback.onOpen(db);
                    }
                }
            }

            @Override
            protected void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Runs once before the migration steps, for example once before both steps of a 5
                // to 7 upgrade.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // An invalid result after migrating makes RoomOpenHelper throw, so an upgraded
                // file whose layout differs from TABLES is not used.
                return RoomSchema.validate(db, TABLES);
            }
        }, "49ec097dd4e24905155b708f00eb42ba", "94e337daf70939bd67ccb9cb1fc812ad");
        Context context = _databaseConfig.context;
        // The name comes from the builder configuration ("wordmeschema"), and the helper is
        // created by the configured factory with the callback above.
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
        // Maps each of the nine data-access classes to an empty list, rebuilding the map on every
        // call.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ResultHandler.class, Collections.emptyList());
        _typeConvertersMap.put(MultiCallback.class, Collections.emptyList());
        _typeConvertersMap.put(Coordinator.class, Collections.emptyList());
        _typeConvertersMap.put(TaggedHandler.class, Collections.emptyList());
        _typeConvertersMap.put(Dispatcher.class, Collections.emptyList());
        _typeConvertersMap.put(GameLookupTask.class, Collections.emptyList());
        _typeConvertersMap.put(LanguageRepository.class, Collections.emptyList());
        _typeConvertersMap.put(CompositeHandler.class, Collections.emptyList());
        _typeConvertersMap.put(AdCallbackHandler.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final GameLookupTask generalUpdateDao() {
        // The unlocked read serves every later call. The second check under the lock stops two
        // threads that both saw null from building two objects.
        if (_gameLookupTask != null) {
            return _gameLookupTask;
        } else {
            synchronized (this) {
                if(_gameLookupTask == null) {
                    _gameLookupTask = new GameLookupTask(this);
                }
                return _gameLookupTask;
            }
        }
    }

    @Override
    public final TaggedHandler gameLangUpdateDao() {
        if (_taggedHandler != null) {
            return _taggedHandler;
        } else {
            synchronized (this) {
                if(_taggedHandler == null) {
                    _taggedHandler = new TaggedHandler(this);
                }
                return _taggedHandler;
            }
        }
    }

    @Override
    public final AdCallbackHandler filterUpdateDao() {
        if (_adCallbackHandler != null) {
            return _adCallbackHandler;
        } else {
            synchronized (this) {
                if(_adCallbackHandler == null) {
                    // primary and secondary are both assigned before the object is published
                    // through the volatile field, so no reader sees it half set.
                    AdCallbackHandler dao = new AdCallbackHandler();
                    dao.primary = this;
                    dao.secondary = new PropertyDao(this, 18);
                    new QueryDao(this, 5);
                    _adCallbackHandler = dao;
                }
                return _adCallbackHandler;
            }
        }
    }

    @Override
    public final CompositeHandler gameLangDao() {
        if (_compositeHandler != null) {
            return _compositeHandler;
        } else {
            synchronized (this) {
                if(_compositeHandler == null) {
                    _compositeHandler = new CompositeHandler(this);
                }
                return _compositeHandler;
            }
        }
    }

    @Override
    public final LanguageRepository gameTimesDao() {
        // The unlocked fast path returns the cached object. Only the first calls reach the locked
        // block.
        if (_languageRepository != null) {
            return _languageRepository;
        } else {
            synchronized (this) {
                if(_languageRepository == null) {
                    // backend, store and listeners are all assigned before the
                    // volatile field is written, so no reader sees a partly set object.
                    LanguageRepository dao = new LanguageRepository();
                    dao.backend = this;
                    dao.store = new PropertyDao(this, 19);
                    new QueryDao(this, 6);
                    dao.listeners = new QueryDao(this, 25);
                    _languageRepository = dao;
                }
                return _languageRepository;
            }
        }
    }

    @Override
    public final ResultHandler gameDao() {
        // Built once under the lock on this instance and returned from _resultHandler after that.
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

    @Override
    public final Dispatcher backsideDao() {
        // Same double-checked pattern, caching the object in _dispatcher.
        if (_dispatcher != null) {
            return _dispatcher;
        } else {
            synchronized (this) {
                if(_dispatcher == null) {
                    _dispatcher = new Dispatcher(this);
                }
                return _dispatcher;
            }
        }
    }

    @Override
    public final MultiCallback filterDao() {
        // Same double-checked pattern, caching the object in _multiCallback.
        if (_multiCallback != null) {
            return _multiCallback;
        } else {
            synchronized (this) {
                if(_multiCallback == null) {
                    _multiCallback = new MultiCallback(this);
                }
                return _multiCallback;
            }
        }
    }

    @Override
    public final Coordinator currentDao() {
        // Same double-checked pattern, caching the object in _coordinator.
        if (_coordinator != null) {
            return _coordinator;
        } else {
            synchronized (this) {
                if(_coordinator == null) {
                    _coordinator = new Coordinator(this);
                }
                return _coordinator;
            }
        }
    }
}
