/*
 * Room implementation of the usage database, built the same way as the audit one. The usagelog
 * table is declared once in TABLES and used for creation, dropping and validation, the open
 * callback follows the same order of steps, and the invalidation tracker watches usagelog. It
 * builds no DAO itself; k only lists UsageDao with an empty class list.
 */
package app.ixravan.ixravan.usage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.ixravan.ixravan.storage.database.RoomSchema;

import android.content.Context;

import dao.UsageDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UsageDatabase_Impl extends UsageDatabase
{
    /**
     * The usage rows, kept like the audit rows.
     */
    public static final RoomSchema[] TABLES = {
        new RoomSchema("usagelog", "id|INTEGER|1", "userId|TEXT|0", "areaId|TEXT|0", "keyText|TEXT|0", "valueText|TEXT|0"),
    };

    @Override
    public final void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed when the
        // database was built.
        this.assertNotMainThread();
        final SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            database.execSQL("DELETE FROM `usagelog`");
            setTransactionSuccessful();
        }
        finally {
            // Commits the delete only if setTransactionSuccessful ran, and rolls it back
            // otherwise; the checkpoint then writes the emptied table into the main file. SQLite
            // cannot VACUUM inside an open transaction.
            this.endTransaction();
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped whenever inTransaction() reports true.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }
    
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Version 1 of the schema; the two strings after the delegate are what RoomOpenHelper
        // compares with the stored identity when the database opens.
        final RoomOpenHelper callback = new RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(1) {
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
                if (UsageDatabase_Impl.this.mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback roomCallback : UsageDatabase_Impl.this.mCallbacks) {
                        roomCallback.onCreate(db);
                    }
                }
            }

            @Override
            protected void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The database is stored and change tracking set up before user callbacks, so an
                // onOpen callback can already rely on invalidation.
                UsageDatabase_Impl.this.mDatabase = db;
                UsageDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (UsageDatabase_Impl.this.mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback roomCallback : UsageDatabase_Impl.this.mCallbacks) {
                        roomCallback.onOpen(db);
                    }
                }
            }

            @Override
            protected void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Runs before any migration step; with fallbackToDestructiveMigration-style
                // rebuilds, dropAllTables and createAllTables then recreate usagelog from TABLES.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                return RoomSchema.validate(db, TABLES);
            }
        }, "72748dc433fb3573af42e6699a8f361f", "33cb1bb32141ad807b7a3fa02b290661");
        final Context context = configuration.context;
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(callback).build());
    }
    
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only usagelog is tracked, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "usagelog");
    }
    
    /**
     * Returns a fresh empty list and never reads its argument.
     */
    public final List h(final LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }
    
    public final Set j() {
        return new HashSet();
    }
    
    /**
     * Maps UsageDao to an empty list of classes.
     */
    public final Map k() {
        final HashMap<Class<UsageDao>, List<Class<Object>>> hashMap = new HashMap<Class<UsageDao>, List<Class<Object>>>();
        hashMap.put(UsageDao.class, Collections.emptyList());
        return hashMap;
    }
}
