/*
 * Room implementation of the audit database, holding one table, auditlog. Its columns are declared
 * once in TABLES, and creation, dropping and schema validation all read that array through the
 * open-helper delegate. The invalidation tracker watches auditlog, and getAuditDao lazily builds a
 * single DAO bound to this database. clearAllTables must run off the main thread.
 */
package app.ixravan.ixravan.usage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.ixravan.ixravan.storage.database.RoomSchema;

import app.ixravan.work.PropertyDao;
import app.ixravan.work.QueryDao;

import android.content.Context;

import dao.AuditDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AuditDatabase_Impl extends AuditDatabase
{
    /**
     * The audit rows wait here until the server takes them.
     */
    public static final RoomSchema[] TABLES = {
        new RoomSchema("auditlog", "id|INTEGER|1", "userId|TEXT|0", "areaId|TEXT|0", "keyText|TEXT|0", "valueText|TEXT|0"),
    };

    /**
     * Volatile because getAuditDao reads it without a lock; it stays null until the first
     * getAuditDao call.
     */
    public volatile AuditDao dao;
    
    @Override
    public final void clearAllTables() {
        this.assertNotMainThread();
        final SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            database.execSQL("DELETE FROM `auditlog`");
            setTransactionSuccessful();
        }
        finally {
            this.endTransaction();
            // The full WAL checkpoint copies the emptied state into the main database file before
            // VACUUM shrinks that file. SQLite refuses VACUUM inside an open transaction, hence
            // the inTransaction check.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }
    
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Schema version 1. RoomOpenHelper compares the two strings after this delegate with the
        // identity stored in the database to detect a changed schema.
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
                if (AuditDatabase_Impl.this.mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback roomCallback : AuditDatabase_Impl.this.mCallbacks) {
                        roomCallback.onCreate(db);
                    }
                }
            }

            @Override
            protected void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // mDatabase is set and change tracking initialised before any registered callback
                // runs, so callbacks get a database that already reports changes.
                AuditDatabase_Impl.this.mDatabase = db;
                AuditDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AuditDatabase_Impl.this.mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback roomCallback : AuditDatabase_Impl.this.mCallbacks) {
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
                return RoomSchema.validate(db, TABLES);
            }
        }, "62389b7a0b719e0b4d719998876f50e7", "f834f34bccfe554e548f74ce52e06d28");
        final Context context = configuration.context;
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(callback).build());
    }
    
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped; auditlog is the only tracked table, so observers
        // hear only about writes to it.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "auditlog");
    }
    
    /**
     * Ignores its argument and returns a new empty list on every call.
     */
    public final List h(final LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }
    
    public final Set j() {
        return new HashSet();
    }
    
    /**
     * Registers AuditDao with an empty list of classes.
     */
    public final Map k() {
        final HashMap<Class<AuditDao>, List<Class<Object>>> hashMap = new HashMap<Class<AuditDao>, List<Class<Object>>>();
        hashMap.put(AuditDao.class, Collections.emptyList());
        return hashMap;
    }
    
    @Override
    public final AuditDao getAuditDao() {
        if (this.dao != null) {
            return this.dao;
        }
        AuditDao result;
        synchronized (this) {
            // Checked again under the lock, so two threads that both passed the unlocked check
            // still build only one DAO. The field is assigned last, after database, adapter and
            // statement are set, so the unlocked read never returns a partly wired DAO.
            if (this.dao == null) {
                final AuditDao auditDao = new AuditDao();
                auditDao.database = this;
                auditDao.adapter = new PropertyDao(this, 24);
                auditDao.statement = new QueryDao(this, 11);
                this.dao = auditDao;
            }
            result = this.dao;
        }
        return result;
    }
}
