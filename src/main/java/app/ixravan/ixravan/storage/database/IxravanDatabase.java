/*
 * Declares the main Room database, its nine data-access accessors and the schema migrations from
 * version 5 to 6 and from 6 to 7. getInstance() builds one process-wide instance in the file
 * "wordmeschema" on the first call and registers both migrations. IxravanDatabase_Impl supplies
 * the accessors and the version-7 schema.
 */
package app.ixravan.ixravan.storage.database;

import androidx.room.Room;

import android.util.Log;

import app.ixravan.ixravan.IxravanApp;

import app.ixravan.handlers.AdCallbackHandler;
import app.ixravan.handlers.CompositeHandler;
import app.ixravan.handlers.Coordinator;
import app.ixravan.handlers.Dispatcher;
import app.ixravan.handlers.GameLookupTask;
import app.ixravan.handlers.GameTableMigration;
import app.ixravan.handlers.LanguageRepository;
import app.ixravan.handlers.MultiCallback;
import app.ixravan.handlers.ResultHandler;
import app.ixravan.handlers.TaggedHandler;

import androidx.room.RoomDatabase;

public abstract class IxravanDatabase extends RoomDatabase {
    public static volatile IxravanDatabase instance;

    public static final GameTableMigration MIGRATION_6_7 = new GameTableMigration(6, 7, 0);

    // Builds the shared instance once, guarded by a lock on the class, with both schema migrations.
    public static IxravanDatabase getInstance() {
        // Logged at error level on every call, including calls that only return the existing
        // instance.
        Log.e("*#*#*ROOMDB", "ROOM DATABASE IS CALLED");
        if (instance == null) {
            synchronized (IxravanDatabase.class) {
                if (instance == null) {
                    // Unlike the other databases, no destructive fallback is set here.
                    RoomDatabase.Builder<IxravanDatabase> builder = Room.databaseBuilder(IxravanApp.instance, IxravanDatabase.class, "wordmeschema");
                    // Both steps are added before build(); a further schema step needs its constant
                    // added here too.
                    builder.addMigrations(MIGRATION_5_6);
                    // Room chains the steps, so a version-5 file runs 5 to 6 and then 6 to 7. A
                    // version-4 file has no path to 7, and with no fallback the open fails with an
                    // exception.
                    builder.addMigrations(MIGRATION_6_7);
                    instance = (IxravanDatabase) builder.build();
                }
            }
        }
        return instance;
    }

    /**
     * Although declared below getInstance(), this field is initialised when the class loads,
     * before any call to getInstance() can read it.
     */
    public static final GameTableMigration MIGRATION_5_6 = new GameTableMigration(5, 6, 1);

    public abstract Coordinator currentDao();

    public abstract GameLookupTask generalUpdateDao();

    public abstract MultiCallback filterDao();

    public abstract ResultHandler gameDao();

    public abstract LanguageRepository gameTimesDao();

    public abstract AdCallbackHandler filterUpdateDao();

    public abstract TaggedHandler gameLangUpdateDao();

    public abstract CompositeHandler gameLangDao();

    public abstract Dispatcher backsideDao();
}
