/*
 * Declares the offline Room database and keeps one process-wide instance of it, built on the first
 * getInstance() call and reused after that. Room's builder produces the OfflineDatabase_Impl
 * subclass, which supplies the six data-access accessors declared here.
 */
package app.ixravan.ixravan.offline;

import androidx.room.Room;

import app.ixravan.ixravan.IxravanApp;

import app.ixravan.offline.FilterStore;
import offlinedao.GameStage;
import app.ixravan.offline.OfflineDataHelper;
import app.ixravan.offline.OfflineGameHelper;
import app.ixravan.offline.ResultHandler;
import app.ixravan.offline.TaskBuilderHolder;

import androidx.room.RoomDatabase;

public abstract class OfflineDatabase extends RoomDatabase {
    /**
     * Volatile, so a thread that passes the unlocked check in getInstance() sees a fully built
     * database and never a partly constructed one.
     */
    public static volatile OfflineDatabase instance;

    // Builds the shared instance once, guarded by a lock on the class.
    public static OfflineDatabase getInstance() {
        if(instance == null) {
            synchronized (OfflineDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder<OfflineDatabase> builder = Room.databaseBuilder(IxravanApp.instance, OfflineDatabase.class, "wordmeofflinedb");
                    // If the stored schema version differs and no migration is registered, Room
                    // drops and recreates the tables, so downloaded offline data is lost instead
                    // of the open failing.
                    builder.fallbackToDestructiveMigration();
                    instance = (OfflineDatabase) builder.build();
                }
            }
        }
        return instance;
    }

    public abstract GameStage gameDao();

    public abstract OfflineDataHelper textDao();

    public abstract FilterStore filterDao();

    public abstract TaskBuilderHolder gameLangDao();

    public abstract OfflineGameHelper contentDao();

    public abstract ResultHandler backsideDao();
}
